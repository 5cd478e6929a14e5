/*
 * Injects CouponCourseListActivity's members. injectMembers takes a presenter from the held
 * provider and stores it in the base activity's mPresenter field through the base injector. This
 * has to run before initData, which calls mPresenter.getData.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.CouponCourseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCourseListActivity_MembersInjector implements MembersInjector<CouponCourseListActivity> {
  private final Provider<CouponCourseListPresenter> presenterProvider;

  public CouponCourseListActivity_MembersInjector(Provider<CouponCourseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponCourseListActivity> create(Provider<CouponCourseListPresenter> presenterProvider) {
    return new CouponCourseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponCourseListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
