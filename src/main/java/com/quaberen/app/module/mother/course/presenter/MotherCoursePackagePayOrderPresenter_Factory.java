/*
 * Dagger factory for MotherCoursePackagePayOrderPresenter; it holds only the provider of the
 * Retrofit helper.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCoursePackagePayOrderPresenter_Factory implements Factory<MotherCoursePackagePayOrderPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCoursePackagePayOrderPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public MotherCoursePackagePayOrderPresenter get() {
    // A new presenter is made on every call, and its constructor immediately subscribes to pay
    // events, so each instance has its own bus listener.
    return new MotherCoursePackagePayOrderPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<MotherCoursePackagePayOrderPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCoursePackagePayOrderPresenter_Factory(javaRetrofitHelperProvider);
  }
}
