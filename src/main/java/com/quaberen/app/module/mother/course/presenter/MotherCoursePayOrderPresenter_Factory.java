/*
 * Dagger factory for MotherCoursePayOrderPresenter that builds a new instance with a helper taken
 * from the provider.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCoursePayOrderPresenter_Factory implements Factory<MotherCoursePayOrderPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCoursePayOrderPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public MotherCoursePayOrderPresenter get() {
    // Calling get twice creates two presenters, each registering its own PayEvent subscription in
    // its constructor.
    return new MotherCoursePayOrderPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<MotherCoursePayOrderPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCoursePayOrderPresenter_Factory(javaRetrofitHelperProvider);
  }
}
