/*
 * Builds a ToolIndexPresenter on each get call with a RetrofitHelper taken from its provider at
 * that moment. The constructor and create only store the provider.
 */
package com.quaberen.app.module.tool.index.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolIndexPresenter_Factory implements Factory<ToolIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ToolIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ToolIndexPresenter get() {
    // The provider is asked again on every call.
    return new ToolIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ToolIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ToolIndexPresenter_Factory(retrofitHelperProvider);
  }
}
