/*
 * Fills a ToolIndexActivity's presenter. The constructor and create only keep the provider, and
 * the presenter is requested from it when injectMembers runs.
 */
package com.quaberen.app.module.tool.index.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.tool.index.presenter.ToolIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolIndexActivity_MembersInjector
    implements MembersInjector<ToolIndexActivity> {
  private final Provider<ToolIndexPresenter> presenterProvider;

  public ToolIndexActivity_MembersInjector(Provider<ToolIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolIndexActivity> create(
      Provider<ToolIndexPresenter> presenterProvider) {
    return new ToolIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolIndexActivity instance) {
    // The field belongs to BaseMvpActivity, so its injector assigns it; every call asks the
    // provider again.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
