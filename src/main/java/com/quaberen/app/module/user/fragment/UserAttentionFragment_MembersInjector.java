/*
 * Gives UserAttentionFragment its presenter. create wraps a presenter provider, and injectMembers
 * takes one presenter from that provider and passes it, together with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter. The fragment's initData calls mPresenter, so
 * this has to run first.
 */
package com.quaberen.app.module.user.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.user.presenter.UserAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAttentionFragment_MembersInjector implements MembersInjector<UserAttentionFragment> {
  private final Provider<UserAttentionPresenter> presenterProvider;

  public UserAttentionFragment_MembersInjector(Provider<UserAttentionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserAttentionFragment> create(
      Provider<UserAttentionPresenter> presenterProvider) {
    return new UserAttentionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
