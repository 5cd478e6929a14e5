/*
 * Gives a HomeStoryFragment its presenter: injectMembers takes one from the provider and passes it
 * to the base-fragment injector, which stores it in the fragment's presenter field. The static
 * create method only wraps the constructor.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeStoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStoryFragment_MembersInjector implements MembersInjector<HomeStoryFragment> {
  private final Provider<HomeStoryListPresenter> presenterProvider;

  public HomeStoryFragment_MembersInjector(Provider<HomeStoryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeStoryFragment> create(
      Provider<HomeStoryListPresenter> presenterProvider) {
    return new HomeStoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeStoryFragment instance) {
    // Each injection asks the provider again.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
