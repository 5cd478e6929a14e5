/*
 * Supplies MainPresenter instances for Dagger. Each get() call takes a RetrofitHelper from the
 * held provider and passes it to a new MainPresenter, so nothing is cached here. create() is a
 * static shorthand for the constructor.
 */
package com.quaberen.app.module.main;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MainPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(retrofitHelperProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MainPresenter_Factory(retrofitHelperProvider);
  }
}
