/*
 * Supplies the activity's presenter: injectMembers takes an instance from presenterProvider and
 * passes it with the activity to BaseMvpActivity_MembersInjector.injectMPresenter, and create
 * builds an injector around a given provider.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductSkuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryProductSkuActivity_MembersInjector
    implements MembersInjector<DiscoveryProductSkuActivity> {
  private final Provider<DiscoveryProductSkuPresenter> presenterProvider;

  public DiscoveryProductSkuActivity_MembersInjector(
      Provider<DiscoveryProductSkuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryProductSkuActivity> create(
      Provider<DiscoveryProductSkuPresenter> presenterProvider) {
    return new DiscoveryProductSkuActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryProductSkuActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
