/*
 * Dagger factory for DiscoveryProductDetailImagePresenter. get() takes a JavaRetrofitHelper from
 * the provider and constructs a new presenter on every call, without caching.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryProductDetailImagePresenter_Factory implements Factory<DiscoveryProductDetailImagePresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public DiscoveryProductDetailImagePresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public DiscoveryProductDetailImagePresenter get() {
    return new DiscoveryProductDetailImagePresenter(javaRetrofitHelperProvider.get());
  }

  /**
   * Only wraps the provider in a new factory; no helper is fetched until get() runs.
   */
  public static Factory<DiscoveryProductDetailImagePresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new DiscoveryProductDetailImagePresenter_Factory(javaRetrofitHelperProvider);
  }
}
