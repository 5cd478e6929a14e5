/*
 * Dagger factory for DiscoveryPreferenceListPresenter. Each get() call takes a JavaRetrofitHelper
 * from the provider and constructs a new presenter with its own page counter.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPreferenceListPresenter_Factory implements Factory<DiscoveryPreferenceListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public DiscoveryPreferenceListPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public DiscoveryPreferenceListPresenter get() {
    return new DiscoveryPreferenceListPresenter(javaRetrofitHelperProvider.get());
  }

  /**
   * Only stores the provider in a new factory; nothing is built until get().
   */
  public static Factory<DiscoveryPreferenceListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new DiscoveryPreferenceListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
