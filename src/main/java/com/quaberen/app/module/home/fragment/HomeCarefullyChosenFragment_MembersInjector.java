/*
 * Supplies the fragment's presenter: create wraps a Provider, and injectMembers takes an instance
 * from it and passes it to the base-class injector, which sets the fragment's mPresenter field.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeCarefullyChosenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCarefullyChosenFragment_MembersInjector implements MembersInjector<HomeCarefullyChosenFragment> {
  private final Provider<HomeCarefullyChosenPresenter> presenterProvider;

  public HomeCarefullyChosenFragment_MembersInjector(Provider<HomeCarefullyChosenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeCarefullyChosenFragment> create(Provider<HomeCarefullyChosenPresenter> presenterProvider) {
    return new HomeCarefullyChosenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeCarefullyChosenFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
