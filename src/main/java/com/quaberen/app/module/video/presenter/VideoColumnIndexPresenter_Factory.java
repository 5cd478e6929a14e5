/*
 * Creates VideoColumnIndexPresenter instances for injection. Each get() call takes a
 * RetrofitHelper from the provider and builds a new presenter with it, and create wraps a given
 * provider in a new factory.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoColumnIndexPresenter_Factory implements Factory<VideoColumnIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoColumnIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoColumnIndexPresenter get() {
    return new VideoColumnIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoColumnIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoColumnIndexPresenter_Factory(retrofitHelperProvider);
  }
}
