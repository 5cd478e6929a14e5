/*
 * Dagger Factory for DiscoveryConcessionDeductionPresenter. Each get() builds a new presenter,
 * asking the stored Provider for a JavaRetrofitHelper at that moment, and create wraps a provider
 * in a new factory.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryConcessionDeductionPresenter_Factory implements Factory<DiscoveryConcessionDeductionPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public DiscoveryConcessionDeductionPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public DiscoveryConcessionDeductionPresenter get() {  
    return new DiscoveryConcessionDeductionPresenter(retrofitHelperProvider.get());
  }

  public static Factory<DiscoveryConcessionDeductionPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {  
    return new DiscoveryConcessionDeductionPresenter_Factory(retrofitHelperProvider);
  }
}
