/*
 * Creates VideoAlbumIndexPresenter instances for injection. Each get() call takes a RetrofitHelper
 * from the provider and builds a new presenter with it, and create wraps a given provider in a new
 * factory.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAlbumIndexPresenter_Factory implements Factory<VideoAlbumIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoAlbumIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoAlbumIndexPresenter get() {
    return new VideoAlbumIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoAlbumIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new VideoAlbumIndexPresenter_Factory(retrofitHelperProvider);
  }
}
