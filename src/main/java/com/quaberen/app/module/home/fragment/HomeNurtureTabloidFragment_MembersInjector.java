/*
 * Gives a HomeNurtureTabloidFragment its presenter: injectMembers takes one from the provider and
 * hands it to the base-fragment injector, which sets the fragment's presenter field. The static
 * create method only wraps the constructor.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeNurtureTabloidPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNurtureTabloidFragment_MembersInjector implements MembersInjector<HomeNurtureTabloidFragment> {
  private final Provider<HomeNurtureTabloidPresenter> presenterProvider;

  public HomeNurtureTabloidFragment_MembersInjector(
      Provider<HomeNurtureTabloidPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeNurtureTabloidFragment> create(
      Provider<HomeNurtureTabloidPresenter> presenterProvider) {
    return new HomeNurtureTabloidFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeNurtureTabloidFragment instance) {
    // Each call asks the provider again for a presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
