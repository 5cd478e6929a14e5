/*
 * Dagger members injector for BaseMvpFragment. injectMembers pulls a presenter from the Provider
 * and passes it to the static injectMPresenter, which writes the protected mPresenter field.
 * Sharing the package with BaseMvpFragment is what makes that direct assignment legal.
 */
package com.quaberen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(Provider<T> presenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Each injection asks the provider once; the binding's scope decides whether instances repeat.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
