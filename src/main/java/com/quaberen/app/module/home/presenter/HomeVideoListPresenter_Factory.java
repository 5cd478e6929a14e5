/*
 * Supplies HomeVideoListPresenter instances for dependency injection, building each one with a
 * RetrofitHelper taken from the held provider.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVideoListPresenter_Factory implements Factory<HomeVideoListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public HomeVideoListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HomeVideoListPresenter get() {
    // Nothing is cached. Each call asks the provider again and constructs a new presenter, which
    // starts its own bus listener.
    return new HomeVideoListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<HomeVideoListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new HomeVideoListPresenter_Factory(retrofitHelperProvider);
  }
}
