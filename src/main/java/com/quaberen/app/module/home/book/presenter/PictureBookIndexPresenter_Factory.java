/*
 * Dagger factory that creates a PictureBookIndexPresenter from a RetrofitHelper provider.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookIndexPresenter_Factory implements Factory<PictureBookIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PictureBookIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PictureBookIndexPresenter get() {
    // A new presenter is built on every call, and building it also starts its login bus
    // subscription.
    return new PictureBookIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<PictureBookIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PictureBookIndexPresenter_Factory(retrofitHelperProvider);
  }
}
