/*
 * Dagger factory that builds a CouponCourseListPresenter. Each get() creates a new presenter,
 * using a JavaRetrofitHelper taken from the provider at the moment of that call.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCourseListPresenter_Factory implements Factory<CouponCourseListPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public CouponCourseListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CouponCourseListPresenter get() {
    return new CouponCourseListPresenter(helperProvider.get());
  }

  /**
   * Static creator that wraps the given provider in a new factory instance.
   */
  public static Factory<CouponCourseListPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new CouponCourseListPresenter_Factory(helperProvider);
  }
}
