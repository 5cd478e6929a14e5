/*
 * Gives a DiscoveryProductDetailActivity its presenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and hands it to the base activity's injector to
 * set mPresenter.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryProductDetailActivity_MembersInjector
    implements MembersInjector<DiscoveryProductDetailActivity> {
  private final Provider<DiscoveryProductDetailPresenter> presenterProvider;

  public DiscoveryProductDetailActivity_MembersInjector(
      Provider<DiscoveryProductDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryProductDetailActivity> create(
      Provider<DiscoveryProductDetailPresenter> presenterProvider) {
    return new DiscoveryProductDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryProductDetailActivity instance) {
    // The provider's scope decides whether repeated injections share one presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
