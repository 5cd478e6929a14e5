/*
 * Dagger members injector for BaseMusicActivity. It holds a provider of the presenter type, and on
 * each injectMembers call it obtains a presenter and passes it with the activity to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.application;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMusicActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMusicActivity<T>> {
  private final Provider<T> provider;

  public BaseMusicActivity_MembersInjector(Provider<T> provider) {  
    this.provider = provider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMusicActivity<T>> create(Provider<T> provider) {
    return new BaseMusicActivity_MembersInjector<T>(provider);
  }

  @Override
  public void injectMembers(BaseMusicActivity<T> instance) {
    // provider.get() runs on every injection, so whether activities share a presenter depends on
    // the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,provider.get());
  }
}
