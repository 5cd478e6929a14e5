/*
 * Gives MotherCourseIndexFragment its presenter: create wraps a Provider, and injectMembers asks
 * it for an instance on each call and passes it to the base fragment's injector.
 */
package com.quaberen.app.module.mother.course.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseIndexFragment_MembersInjector
    implements MembersInjector<MotherCourseIndexFragment> {
  private final Provider<MotherCourseIndexPresenter> presenterProvider;

  public MotherCourseIndexFragment_MembersInjector(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseIndexFragment> create(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    return new MotherCourseIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseIndexFragment instance) {
    // The base injector sets mPresenter, which the fragment needs before initData runs.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
