/*
 * Dagger factory for DiscoveryPreferenceIndexPresenter. Each get() call takes a JavaRetrofitHelper
 * from the provider and builds a new presenter; no instance is kept.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPreferenceIndexPresenter_Factory implements Factory<DiscoveryPreferenceIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public DiscoveryPreferenceIndexPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public DiscoveryPreferenceIndexPresenter get() {
    return new DiscoveryPreferenceIndexPresenter(javaRetrofitHelperProvider.get());
  }

  /**
   * Only stores the provider in a new factory; no presenter exists until get().
   */
  public static Factory<DiscoveryPreferenceIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new DiscoveryPreferenceIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
