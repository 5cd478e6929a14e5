/*
 * Dagger factory for the SKU presenter. Each get() pulls a JavaRetrofitHelper from the provider
 * and returns a new presenter, which subscribes to keyboard events on the bus as it is built.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryProductSkuPresenter_Factory implements Factory<DiscoveryProductSkuPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryProductSkuPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryProductSkuPresenter get() {
    return new DiscoveryProductSkuPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static way to wrap a provider; it gives the same result as the public constructor.
   */
  public static Factory<DiscoveryProductSkuPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryProductSkuPresenter_Factory(retrofitHelperProvider);
  }
}
