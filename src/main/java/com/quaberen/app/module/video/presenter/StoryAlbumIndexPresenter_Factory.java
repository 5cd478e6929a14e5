/*
 * Creates StoryAlbumIndexPresenter instances for injection. Each get() call takes a RetrofitHelper
 * from the provider and builds a new presenter with it, and create wraps a given provider in a new
 * factory.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAlbumIndexPresenter_Factory implements Factory<StoryAlbumIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public StoryAlbumIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public StoryAlbumIndexPresenter get() {
    return new StoryAlbumIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<StoryAlbumIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new StoryAlbumIndexPresenter_Factory(retrofitHelperProvider);
  }
}
