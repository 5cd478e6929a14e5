/*
 * Dagger factory that produces YearCardActivationPresenter objects from a provider of the Retrofit
 * helper.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearCardActivationPresenter_Factory implements Factory<YearCardActivationPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public YearCardActivationPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public YearCardActivationPresenter get() {
    // Each call constructs a new presenter and asks the provider for the helper again, so nothing
    // is cached between calls.
    return new YearCardActivationPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<YearCardActivationPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new YearCardActivationPresenter_Factory(javaRetrofitHelperProvider);
  }
}
