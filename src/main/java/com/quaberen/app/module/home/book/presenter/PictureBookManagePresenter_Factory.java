/*
 * Dagger factory producing a PictureBookManagePresenter from a RetrofitHelper provider.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureBookManagePresenter_Factory implements Factory<PictureBookManagePresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public PictureBookManagePresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PictureBookManagePresenter get() {
    // Every get call builds a new presenter, reading the helper from the provider each time.
    return new PictureBookManagePresenter(retrofitHelperProvider.get());
  }

  public static Factory<PictureBookManagePresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new PictureBookManagePresenter_Factory(retrofitHelperProvider);
  }
}
