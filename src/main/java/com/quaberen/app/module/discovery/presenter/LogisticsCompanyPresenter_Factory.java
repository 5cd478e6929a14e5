/*
 * Supplies LogisticsCompanyPresenter instances, each built from a JavaRetrofitHelper drawn from
 * the stored provider on every get call. The static create method only wraps the provider in a new
 * factory.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogisticsCompanyPresenter_Factory
    implements Factory<LogisticsCompanyPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public LogisticsCompanyPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LogisticsCompanyPresenter get() {
    return new LogisticsCompanyPresenter(retrofitHelperProvider.get());
  }

  public static Factory<LogisticsCompanyPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new LogisticsCompanyPresenter_Factory(retrofitHelperProvider);
  }
}
