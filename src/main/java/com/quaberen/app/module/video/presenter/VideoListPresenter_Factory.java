/*
 * Dagger factory that builds a VideoListPresenter from a RetrofitHelper provider.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoListPresenter get() {  
    // A new presenter is constructed on every get call, asking the provider for a RetrofitHelper
    // each time.
    return new VideoListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoListPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new VideoListPresenter_Factory(retrofitHelperProvider);
  }
}
