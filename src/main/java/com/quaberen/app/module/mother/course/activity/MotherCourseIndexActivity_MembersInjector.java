/*
 * Gives a MotherCourseIndexActivity its presenter. create wraps the provider it is given. Each
 * injectMembers call takes one presenter from that provider and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseIndexActivity_MembersInjector implements MembersInjector<MotherCourseIndexActivity> {
  private final Provider<MotherCourseIndexPresenter> presenterProvider;

  public MotherCourseIndexActivity_MembersInjector(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseIndexActivity> create(
      Provider<MotherCourseIndexPresenter> presenterProvider) {
    return new MotherCourseIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseIndexActivity instance) {
    // Provider.get runs on every injection, so the provider's scope decides whether two activities
    // share one presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
