/*
 * Gives a DiscoveryPreferenceIndexActivity its presenter. create wraps a presenter Provider, and
 * injectMembers asks that provider for a presenter on every call and stores it through the base
 * activity's injector, which sets mPresenter.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryPreferenceIndexActivity_MembersInjector
    implements MembersInjector<DiscoveryPreferenceIndexActivity> {
  private final Provider<DiscoveryPreferenceIndexPresenter> presenterProvider;

  public DiscoveryPreferenceIndexActivity_MembersInjector(
      Provider<DiscoveryPreferenceIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryPreferenceIndexActivity> create(
      Provider<DiscoveryPreferenceIndexPresenter> presenterProvider) {
    return new DiscoveryPreferenceIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryPreferenceIndexActivity instance) {
    // Whether the activity receives a fresh presenter or a shared one depends on the provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
