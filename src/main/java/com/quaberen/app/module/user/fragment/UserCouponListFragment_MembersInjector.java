/*
 * Gives UserCouponListFragment its CouponListPresenter. create wraps a provider, and injectMembers
 * takes one presenter from it and passes it, together with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter. The fragment's initData calls mPresenter, so
 * this has to run first.
 */
package com.quaberen.app.module.user.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCouponListFragment_MembersInjector implements MembersInjector<UserCouponListFragment> {
  private final Provider<CouponListPresenter> presenterProvider;

  public UserCouponListFragment_MembersInjector(Provider<CouponListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCouponListFragment> create(
      Provider<CouponListPresenter> presenterProvider) {
    return new UserCouponListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCouponListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
