/*
 * Dagger members injector for BaseMvpActivity that sets mPresenter from a Provider. injectMembers
 * fetches a presenter and delegates to the static injectMPresenter. That method assigns the
 * protected field directly, which is allowed because the injector lives in the same package.
 */
package com.quaberen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> presenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter>  MembersInjector<BaseMvpActivity<T>> create(Provider<T> presenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // One provider lookup per injection; the binding's scope decides whether repeated calls share
    // an instance.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
