/*
 * Dagger factory for UserCourseListPresenter. Each get() asks the provider for a
 * JavaRetrofitHelper and constructs a new presenter with it; the static create wraps a provider in
 * a new factory.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCourseListPresenter_Factory implements Factory<UserCourseListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserCourseListPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserCourseListPresenter get() {  
    return new UserCourseListPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserCourseListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    return new UserCourseListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
