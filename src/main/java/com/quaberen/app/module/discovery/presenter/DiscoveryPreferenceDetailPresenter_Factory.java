/*
 * Dagger factory that builds a DiscoveryPreferenceDetailPresenter from providers of the two HTTP
 * helpers. get() asks each provider again and constructs a new presenter on every call, so each
 * instance starts its own bus subscriptions in its constructor.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryPreferenceDetailPresenter_Factory implements Factory<DiscoveryPreferenceDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public DiscoveryPreferenceDetailPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public DiscoveryPreferenceDetailPresenter get() {
    return new DiscoveryPreferenceDetailPresenter(
        retrofitHelperProvider.get(), javaRetrofitHelperProvider.get());
  }

  /**
   * Only wraps the two providers. Nothing is fetched from them until get() is called.
   */
  public static Factory<DiscoveryPreferenceDetailPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new DiscoveryPreferenceDetailPresenter_Factory(
        retrofitHelperProvider, javaRetrofitHelperProvider);
  }
}
