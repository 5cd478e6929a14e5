/*
 * Gives a LogisticsCompanyActivity its presenter: injectMembers takes one from the provider and
 * stores it into the activity through the base activity's injector.
 */
package com.quaberen.app.module.discovery.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.discovery.presenter.LogisticsCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LogisticsCompanyActivity_MembersInjector implements MembersInjector<LogisticsCompanyActivity> {
  private final Provider<LogisticsCompanyPresenter> presenterProvider;

  public LogisticsCompanyActivity_MembersInjector(
      Provider<LogisticsCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogisticsCompanyActivity> create(
      Provider<LogisticsCompanyPresenter> presenterProvider) {
    return new LogisticsCompanyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogisticsCompanyActivity instance) {
    // The presenter is written through the base class's injector because the mPresenter field
    // belongs to BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
