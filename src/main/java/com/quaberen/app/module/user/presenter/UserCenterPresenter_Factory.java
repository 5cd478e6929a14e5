/*
 * Dagger factory for UserCenterPresenter. Each get() takes a RetrofitHelper from the provider and
 * builds a new presenter, whose constructor attaches its event-bus listeners at once. create just
 * wraps the provider in a new factory.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserCenterPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserCenterPresenter get() {  
    return new UserCenterPresenter(retrofitHelperProvider.get());
  }

  public static Factory<UserCenterPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new UserCenterPresenter_Factory(retrofitHelperProvider);
  }
}
