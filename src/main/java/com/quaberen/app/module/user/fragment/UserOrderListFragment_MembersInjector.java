/*
 * Supplies the fragment's presenter. create wraps a Provider, and each injectMembers call takes a
 * value from presenterProvider and stores it through
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.user.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.user.presenter.UserOrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderListFragment_MembersInjector implements MembersInjector<UserOrderListFragment> {
  private final Provider<UserOrderListPresenter> presenterProvider;

  public UserOrderListFragment_MembersInjector(Provider<UserOrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOrderListFragment> create(Provider<UserOrderListPresenter> presenterProvider) {
    return new UserOrderListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserOrderListFragment instance) {
    // The presenter is read from the provider at injection time, not when this injector is built.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
