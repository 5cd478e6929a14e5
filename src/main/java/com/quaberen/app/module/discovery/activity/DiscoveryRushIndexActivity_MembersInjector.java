/*
 * Injects the screen's presenter. On each injectMembers call it takes one presenter from the
 * provider and passes it to the base activity's injection helper, which assigns the base class's
 * mPresenter field.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryRushIndexActivity_MembersInjector
    implements MembersInjector<DiscoveryRushIndexActivity> {
  private final Provider<DiscoveryRushIndexPresenter> presenterProvider;

  public DiscoveryRushIndexActivity_MembersInjector(
      Provider<DiscoveryRushIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryRushIndexActivity> create(
      Provider<DiscoveryRushIndexPresenter> presenterProvider) {
    return new DiscoveryRushIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryRushIndexActivity instance) {
    // The provider is asked again on each call, so whether the same presenter instance is reused
    // depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
