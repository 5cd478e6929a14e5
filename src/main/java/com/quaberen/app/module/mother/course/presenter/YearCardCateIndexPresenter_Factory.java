/*
 * Dagger factory for YearCardCateIndexPresenter that creates instances using a helper fetched from
 * its provider.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearCardCateIndexPresenter_Factory implements Factory<YearCardCateIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public YearCardCateIndexPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public YearCardCateIndexPresenter get() {
    // Every presenter built here registers two bus subscriptions in its constructor, so each get
    // call adds its own listeners.
    return new YearCardCateIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<YearCardCateIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new YearCardCateIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
