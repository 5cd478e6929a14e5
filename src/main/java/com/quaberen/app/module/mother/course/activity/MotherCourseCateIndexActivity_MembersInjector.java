/*
 * Injects MotherCourseCateIndexActivity's members. injectMembers takes a MotherCourseListPresenter
 * from the held provider and stores it in the base activity's mPresenter field through the base
 * injector. This has to happen before initData, which calls mPresenter.getData.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.MotherCourseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseCateIndexActivity_MembersInjector implements MembersInjector<MotherCourseCateIndexActivity> {
  private final Provider<MotherCourseListPresenter> presenterProvider;

  public MotherCourseCateIndexActivity_MembersInjector(Provider<MotherCourseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseCateIndexActivity> create(Provider<MotherCourseListPresenter> presenterProvider) {
    return new MotherCourseCateIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseCateIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
