/*
 * Dagger factory for the product detail presenter. Each get() takes a JavaRetrofitHelper from the
 * stored provider and builds a new presenter, so every instance opens its own four bus
 * subscriptions.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryProductDetailPresenter_Factory implements Factory<DiscoveryProductDetailPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryProductDetailPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryProductDetailPresenter get() {
    return new DiscoveryProductDetailPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static way to wrap a provider; it gives the same result as calling the public constructor.
   */
  public static Factory<DiscoveryProductDetailPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryProductDetailPresenter_Factory(retrofitHelperProvider);
  }
}
