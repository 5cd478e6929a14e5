/*
 * Dagger factory for the rush index presenter. Each get() builds a fresh presenter around the
 * JavaRetrofitHelper the stored provider returns at that moment.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryRushIndexPresenter_Factory implements Factory<DiscoveryRushIndexPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryRushIndexPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryRushIndexPresenter get() {
    return new DiscoveryRushIndexPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static way to wrap a provider; it gives the same result as the public constructor.
   */
  public static Factory<DiscoveryRushIndexPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryRushIndexPresenter_Factory(retrofitHelperProvider);
  }
}
