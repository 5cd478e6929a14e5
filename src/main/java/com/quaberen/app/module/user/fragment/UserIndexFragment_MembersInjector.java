/*
 * Gives UserIndexFragment its presenter. create wraps a UserIndexPresenter provider, and
 * injectMembers takes one presenter from that provider and passes it, together with the fragment,
 * to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.user.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.user.presenter.UserIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserIndexFragment_MembersInjector implements MembersInjector<UserIndexFragment> {
  private final Provider<UserIndexPresenter> presenterProvider;

  public UserIndexFragment_MembersInjector(Provider<UserIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserIndexFragment> create(
      Provider<UserIndexPresenter> presenterProvider) {
    return new UserIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
