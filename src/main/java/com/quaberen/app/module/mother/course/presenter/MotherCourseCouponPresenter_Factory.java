/*
 * Dagger factory that creates a new MotherCourseCouponPresenter on each get(), passing a
 * JavaRetrofitHelper taken from the provider at that call.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseCouponPresenter_Factory implements Factory<MotherCourseCouponPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public MotherCourseCouponPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public MotherCourseCouponPresenter get() {
    return new MotherCourseCouponPresenter(helperProvider.get());
  }

  /**
   * Static creator that wraps the given provider in a new factory instance.
   */
  public static Factory<MotherCourseCouponPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new MotherCourseCouponPresenter_Factory(helperProvider);
  }
}
