/*
 * Gives a HomeIndexFragment its presenter: injectMembers takes one from the provider and passes it
 * to the base-fragment injector, which stores it in the fragment's presenter field. The static
 * create method only wraps the constructor.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeIndexFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeIndexFragment_MembersInjector implements MembersInjector<HomeIndexFragment> {
  private final Provider<HomeIndexFragmentPresenter> presenterProvider;

  public HomeIndexFragment_MembersInjector(Provider<HomeIndexFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeIndexFragment> create(
      Provider<HomeIndexFragmentPresenter> presenterProvider) {
    return new HomeIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeIndexFragment instance) {
    // The provider is asked again on every injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
