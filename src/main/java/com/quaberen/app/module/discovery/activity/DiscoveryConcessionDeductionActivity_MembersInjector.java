/*
 * Gives the activity its presenter. create wraps a Provider, and injectMembers asks that provider
 * for a presenter on each call and passes it to BaseMvpActivity_MembersInjector.injectMPresenter
 * for the mPresenter field. The activity triggers this through getActivityComponent().inject(this)
 * in initInject.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryConcessionDeductionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryConcessionDeductionActivity_MembersInjector implements MembersInjector<DiscoveryConcessionDeductionActivity> {
  /**
   * Only the provider is held, so no presenter is obtained until injectMembers runs.
   */
  private final Provider<DiscoveryConcessionDeductionPresenter> presenterProvider;

  public DiscoveryConcessionDeductionActivity_MembersInjector(Provider<DiscoveryConcessionDeductionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryConcessionDeductionActivity> create(Provider<DiscoveryConcessionDeductionPresenter> presenterProvider) {
    return new DiscoveryConcessionDeductionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryConcessionDeductionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
