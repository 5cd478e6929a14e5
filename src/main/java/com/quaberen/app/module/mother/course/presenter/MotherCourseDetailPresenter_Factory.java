/*
 * Dagger factory for MotherCourseDetailPresenter, holding one provider for each helper the
 * constructor takes. Each get() draws a value from both providers and builds a new presenter,
 * which also opens that presenter's two RxBus subscriptions.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseDetailPresenter_Factory implements Factory<MotherCourseDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MotherCourseDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {

    this.javaHelperProvider = javaHelperProvider;

    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MotherCourseDetailPresenter get() {
    // Argument order matches the constructor: JavaRetrofitHelper first, RetrofitHelper second.
    return new MotherCourseDetailPresenter(javaHelperProvider.get(), retrofitHelperProvider.get());
  }

  /**
   * Static creator that wraps both providers, in the same order, in a new factory instance.
   */
  public static Factory<MotherCourseDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MotherCourseDetailPresenter_Factory(javaHelperProvider, retrofitHelperProvider);
  }
}
