/*
 * Dagger factory for UserCoursePackagePresenter. Each get() asks the provider for a
 * JavaRetrofitHelper and constructs a new presenter, which subscribes to reload events in its
 * constructor; the static create wraps a provider in a new factory.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCoursePackagePresenter_Factory implements Factory<UserCoursePackagePresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserCoursePackagePresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserCoursePackagePresenter get() {  
    return new UserCoursePackagePresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserCoursePackagePresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    return new UserCoursePackagePresenter_Factory(javaRetrofitHelperProvider);
  }
}
