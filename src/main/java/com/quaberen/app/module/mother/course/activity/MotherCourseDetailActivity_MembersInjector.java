/*
 * Gives a MotherCourseDetailActivity its presenter. create wraps the provider it is given. Each
 * injectMembers call takes one presenter from that provider and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.MotherCourseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseDetailActivity_MembersInjector implements MembersInjector<MotherCourseDetailActivity> {
  private final Provider<MotherCourseDetailPresenter> presenterProvider;

  public MotherCourseDetailActivity_MembersInjector(
      Provider<MotherCourseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseDetailActivity> create(
      Provider<MotherCourseDetailPresenter> presenterProvider) {
    return new MotherCourseDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseDetailActivity instance) {
    // Provider.get runs on every injection, so the provider's scope decides whether two activities
    // share one presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
