/*
 * Dagger members injector for DiscoveryRushRecordActivity. It keeps a presenter provider, and
 * injectMembers takes a presenter from it and passes that to the base activity's injector, which
 * sets mPresenter.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushRecordListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryRushRecordActivity_MembersInjector
        implements MembersInjector<DiscoveryRushRecordActivity> {
  private final Provider<DiscoveryRushRecordListPresenter> presenterProvider;

  public DiscoveryRushRecordActivity_MembersInjector(
      Provider<DiscoveryRushRecordListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryRushRecordActivity> create(
      Provider<DiscoveryRushRecordListPresenter> presenterProvider) {
    return new DiscoveryRushRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryRushRecordActivity instance) {
    // get() is called on every injection, so whether instances share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
