/*
 * Dagger factory that builds a VideoDetailPresenter from a RetrofitHelper provider.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public VideoDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public VideoDetailPresenter get() {  
    // Each get call constructs a new presenter, which starts its own RxBus subscriptions; nothing
    // is cached here.
    return new VideoDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<VideoDetailPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new VideoDetailPresenter_Factory(retrofitHelperProvider);
  }
}
