/*
 * Dagger member injector: each injectMembers call takes a presenter from the provider and stores
 * it into the activity's presenter field, through the base activity's injector.
 */
package com.quaberen.app.module.user.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.user.presenter.UserCourseListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCourseListActivity_MembersInjector
        implements MembersInjector<UserCourseListActivity> {
  private final Provider<UserCourseListPresenter> presenterProvider;

  public UserCourseListActivity_MembersInjector(Provider<UserCourseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCourseListActivity> create(
      Provider<UserCourseListPresenter> presenterProvider) {
    return new UserCourseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCourseListActivity instance) {
    // A fresh provider.get() runs per injection, so the presenter's scope is set by whoever
    // supplies the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
