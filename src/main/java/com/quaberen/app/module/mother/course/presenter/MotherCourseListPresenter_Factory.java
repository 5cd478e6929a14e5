/*
 * Dagger factory that creates MotherCourseListPresenter instances, fetching the Retrofit helper
 * from its provider at construction time of each presenter.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseListPresenter_Factory implements Factory<MotherCourseListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCourseListPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public MotherCourseListPresenter get() {
    // Each get builds a fresh presenter with whatever helper the provider supplies at that moment;
    // no instance is cached here.
    return new MotherCourseListPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<MotherCourseListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCourseListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
