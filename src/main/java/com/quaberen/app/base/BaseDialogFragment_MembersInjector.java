/*
 * Dagger members injector that fills a BaseDialogFragment's presenter field from a Provider.
 * injectMembers takes one presenter from the provider and passes it to the static
 * injectMPresenter, which writes the protected field directly; that works because both classes
 * share a package.
 */
package com.quaberen.app.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<T> presenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseDialogFragment<T>> create(Provider<T> presenterProvider) {
    return new BaseDialogFragment_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    // The provider is asked again on every call, so its own scope decides whether instances are
    // new or shared.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseDialogFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
