/*
 * Dagger factory that builds a MotherCourseIndexPresenter from a provider of the Retrofit helper;
 * the constructor and the static create method give the same kind of factory.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseIndexPresenter_Factory implements Factory<MotherCourseIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCourseIndexPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public MotherCourseIndexPresenter get() {
    // Each call asks the provider for a helper and constructs a new presenter, so two calls to get
    // return two separate presenters.
    return new MotherCourseIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<MotherCourseIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCourseIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
