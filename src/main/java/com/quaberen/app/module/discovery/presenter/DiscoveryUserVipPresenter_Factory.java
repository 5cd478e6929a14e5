/*
 * Creates a DiscoveryUserVipPresenter by passing the JavaRetrofitHelper taken from the stored
 * provider. Each call to get builds a new presenter instance, and the static create method just
 * wraps the provider in a factory.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryUserVipPresenter_Factory
    implements Factory<DiscoveryUserVipPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryUserVipPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryUserVipPresenter get() {
    return new DiscoveryUserVipPresenter(retrofitHelperProvider.get());
  }

  public static Factory<DiscoveryUserVipPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryUserVipPresenter_Factory(retrofitHelperProvider);
  }
}
