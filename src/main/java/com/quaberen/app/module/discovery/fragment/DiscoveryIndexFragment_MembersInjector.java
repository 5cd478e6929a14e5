/*
 * Injects the presenter into a DiscoveryIndexFragment, asking the provider for an instance on each
 * injectMembers call and setting it through the base fragment's injector.
 */
package com.quaberen.app.module.discovery.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryIndexFragment_MembersInjector implements MembersInjector<DiscoveryIndexFragment> {
  private final Provider<DiscoveryIndexPresenter> presenterProvider;

  public DiscoveryIndexFragment_MembersInjector(
      Provider<DiscoveryIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryIndexFragment> create(
      Provider<DiscoveryIndexPresenter> presenterProvider) {
    return new DiscoveryIndexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryIndexFragment instance) {
    // The presenter field belongs to BaseMvpFragment, so it is set through that class's static
    // injector rather than directly.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
