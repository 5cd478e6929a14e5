/*
 * Dagger Factory for DiscoveryOrderConfirmPresenter. get() builds a new presenter on every call
 * with the provider's current helper, so each presenter's constructor opens its own pay and
 * address bus subscriptions.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryOrderConfirmPresenter_Factory implements Factory<DiscoveryOrderConfirmPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryOrderConfirmPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryOrderConfirmPresenter get() {  
    return new DiscoveryOrderConfirmPresenter(retrofitHelperProvider.get());
  }

  public static Factory<DiscoveryOrderConfirmPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new DiscoveryOrderConfirmPresenter_Factory(retrofitHelperProvider);
  }
}
