/*
 * Dagger factory that builds a PictureBookIndexListPresenter from a provided RetrofitHelper.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookIndexListPresenter_Factory implements Factory<PictureBookIndexListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PictureBookIndexListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PictureBookIndexListPresenter get() {
    // Each get call constructs a new presenter and asks the provider for the helper at that
    // moment.
    return new PictureBookIndexListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<PictureBookIndexListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PictureBookIndexListPresenter_Factory(retrofitHelperProvider);
  }
}
