/*
 * Dagger members injector that supplies the order confirmation activity's presenter: injectMembers
 * takes an instance from the provider and passes it to the base activity's helper, which sets
 * mPresenter. The static create method wraps the constructor.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryOrderConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryOrderConfirmActivity_MembersInjector implements MembersInjector<DiscoveryOrderConfirmActivity> {
  private final Provider<DiscoveryOrderConfirmPresenter> presenterProvider;

  public DiscoveryOrderConfirmActivity_MembersInjector(Provider<DiscoveryOrderConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryOrderConfirmActivity> create(Provider<DiscoveryOrderConfirmPresenter> presenterProvider) {
      return new DiscoveryOrderConfirmActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryOrderConfirmActivity instance) {
    // Takes a new instance from the provider on each injection.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
