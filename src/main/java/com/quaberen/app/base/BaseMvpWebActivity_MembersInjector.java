/*
 * Dagger members injector that gives a BaseMvpWebActivity its presenter. injectMembers obtains one
 * presenter from the Provider and hands it to the static injectMPresenter, which sets the
 * protected field directly. That direct write depends on the injector staying in the same package.
 */
package com.quaberen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpWebActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpWebActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseMvpWebActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpWebActivity<T>> create(Provider<T> presenterProvider) {
    return new BaseMvpWebActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpWebActivity<T> instance) {
    // The provider is queried per call, so whether the presenter is new or shared follows the
    // provider's scope.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpWebActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
