/*
 * Dagger factory for the rush list presenter. Each get() returns a new presenter built around the
 * provider's JavaRetrofitHelper, so paging state is never shared between instances.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryRushListPresenter_Factory implements Factory<DiscoveryRushListPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryRushListPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryRushListPresenter get() {
    return new DiscoveryRushListPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static way to wrap a provider; it gives the same result as the public constructor.
   */
  public static Factory<DiscoveryRushListPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryRushListPresenter_Factory(retrofitHelperProvider);
  }
}
