/*
 * Dagger member injector: each injectMembers call pulls a presenter from the provider and hands it
 * to the base activity's injector, which stores it in the activity's presenter field.
 */
package com.quaberen.app.module.user.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.user.presenter.UserCoursePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCoursePackageActivity_MembersInjector
        implements MembersInjector<UserCoursePackageActivity> {
  private final Provider<UserCoursePackagePresenter> presenterProvider;

  public UserCoursePackageActivity_MembersInjector(
      Provider<UserCoursePackagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCoursePackageActivity> create(
      Provider<UserCoursePackagePresenter> presenterProvider) {
    return new UserCoursePackageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCoursePackageActivity instance) {
    // provider.get() runs on every injection, so whether the presenter is shared depends on how
    // the provider was built.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
