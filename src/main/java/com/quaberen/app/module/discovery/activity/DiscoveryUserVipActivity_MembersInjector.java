/*
 * Gives a DiscoveryUserVipActivity its presenter: injectMembers takes one from the provider and
 * stores it into the activity through the base activity's injector.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryUserVipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DiscoveryUserVipActivity_MembersInjector implements MembersInjector<DiscoveryUserVipActivity> {
  private final Provider<DiscoveryUserVipPresenter> presenterProvider;

  public DiscoveryUserVipActivity_MembersInjector(Provider<DiscoveryUserVipPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryUserVipActivity> create(
      Provider<DiscoveryUserVipPresenter> presenterProvider) {
    return new DiscoveryUserVipActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryUserVipActivity instance) {
    // The presenter is written through the base class's injector because the mPresenter field
    // belongs to BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
