/*
 * Dagger factory for UserCollectionPresenter. Each get() asks the provider for a
 * JavaRetrofitHelper and constructs a new presenter with it; the static create wraps a provider in
 * a new factory.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCollectionPresenter_Factory implements Factory<UserCollectionPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserCollectionPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserCollectionPresenter get() {  
    return new UserCollectionPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserCollectionPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {  
    return new UserCollectionPresenter_Factory(javaRetrofitHelperProvider);
  }
}
