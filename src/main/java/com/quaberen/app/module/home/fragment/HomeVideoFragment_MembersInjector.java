/*
 * Dagger members injector for HomeVideoFragment: it holds a presenter provider, and on
 * injectMembers it takes a presenter from that provider and stores it through the base fragment's
 * injector.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeVideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeVideoFragment_MembersInjector implements MembersInjector<HomeVideoFragment> {
  private final Provider<HomeVideoListPresenter> presenterProvider;

  public HomeVideoFragment_MembersInjector(Provider<HomeVideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeVideoFragment> create(
      Provider<HomeVideoListPresenter> presenterProvider) {
    return new HomeVideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeVideoFragment instance) {
    // A presenter is taken from the provider on each injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
