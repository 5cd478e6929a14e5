/*
 * Supplies HomeStoryListPresenter instances for dependency injection, building each one with a
 * RetrofitHelper taken from the held provider.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStoryListPresenter_Factory implements Factory<HomeStoryListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public HomeStoryListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HomeStoryListPresenter get() {
    // Nothing is cached. Each call asks the provider again and constructs a new presenter, which
    // starts its own bus listener.
    return new HomeStoryListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<HomeStoryListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new HomeStoryListPresenter_Factory(retrofitHelperProvider);
  }
}
