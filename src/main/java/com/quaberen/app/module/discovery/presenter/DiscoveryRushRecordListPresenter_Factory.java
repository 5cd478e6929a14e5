/*
 * Builds a DiscoveryRushRecordListPresenter by drawing a JavaRetrofitHelper from the stored
 * provider on each get call. Each call creates a new presenter, which also starts that presenter's
 * bus subscriptions. The static create method only wraps the provider.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryRushRecordListPresenter_Factory
    implements Factory<DiscoveryRushRecordListPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryRushRecordListPresenter_Factory(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryRushRecordListPresenter get() {
    return new DiscoveryRushRecordListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<DiscoveryRushRecordListPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new DiscoveryRushRecordListPresenter_Factory(retrofitHelperProvider);
  }
}
