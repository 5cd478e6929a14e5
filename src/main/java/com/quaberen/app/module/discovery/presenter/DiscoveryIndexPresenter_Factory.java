/*
 * Dagger Factory for DiscoveryIndexPresenter. Each get() constructs a new presenter with a helper
 * taken from the provider at that call, and that constructor also starts the presenter's RxBus
 * subscriptions.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryIndexPresenter_Factory implements Factory<DiscoveryIndexPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryIndexPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryIndexPresenter get() {  
    return new DiscoveryIndexPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<DiscoveryIndexPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new DiscoveryIndexPresenter_Factory(retrofitHelperProvider);
  }
}
