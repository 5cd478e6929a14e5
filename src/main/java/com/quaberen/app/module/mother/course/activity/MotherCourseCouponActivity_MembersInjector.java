/*
 * Gives a MotherCourseCouponActivity its presenter. create wraps the provider it is given. Each
 * injectMembers call takes one presenter from that provider and passes it, with the activity, to
 * BaseMvpWebActivity_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpWebActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.MotherCourseCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotherCourseCouponActivity_MembersInjector implements MembersInjector<MotherCourseCouponActivity> {
  private final Provider<MotherCourseCouponPresenter> presenterProvider;

  public MotherCourseCouponActivity_MembersInjector(
      Provider<MotherCourseCouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MotherCourseCouponActivity> create(
      Provider<MotherCourseCouponPresenter> presenterProvider) {
    return new MotherCourseCouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MotherCourseCouponActivity instance) {
    // Provider.get runs on every injection, so the provider's scope decides whether two activities
    // share one presenter.
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
