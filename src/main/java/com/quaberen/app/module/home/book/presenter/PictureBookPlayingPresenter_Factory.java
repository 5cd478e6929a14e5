/*
 * Dagger factory that creates a PictureBookPlayingPresenter from a RetrofitHelper provider.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookPlayingPresenter_Factory implements Factory<PictureBookPlayingPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PictureBookPlayingPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PictureBookPlayingPresenter get() {
    // Each call makes a new presenter, which opens its two bus subscriptions as soon as it is
    // constructed.
    return new PictureBookPlayingPresenter(retrofitHelperProvider.get());
  }

  public static Factory<PictureBookPlayingPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PictureBookPlayingPresenter_Factory(retrofitHelperProvider);
  }
}
