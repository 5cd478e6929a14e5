/*
 * Dagger members injector for the pay-order screen. It keeps a presenter Provider, and each
 * injectMembers call takes a presenter from it and stores it through
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.mother.course.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.mother.course.presenter.YearCardPayOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearCardPayOrderActivity_MembersInjector implements MembersInjector<YearCardPayOrderActivity> {
  private final Provider<YearCardPayOrderPresenter> presenterProvider;

  public YearCardPayOrderActivity_MembersInjector(
      Provider<YearCardPayOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YearCardPayOrderActivity> create(
      Provider<YearCardPayOrderPresenter> presenterProvider) {
    return new YearCardPayOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YearCardPayOrderActivity instance) {
    // get() is called on every injection, so whether activities share one presenter depends on how
    // the Provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
