/*
 * Gives the rush list fragment its presenter for Dagger. The Provider comes in through the
 * constructor or the static create. Each injectMembers call takes one presenter from it and hands
 * it with the fragment to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.discovery.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryRushListFragment_MembersInjector
        implements MembersInjector<DiscoveryRushListFragment> {
    private final Provider<DiscoveryRushListPresenter> presenterProvider;

    public DiscoveryRushListFragment_MembersInjector(
            Provider<DiscoveryRushListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same result as calling the constructor.
     */
    public static MembersInjector<DiscoveryRushListFragment> create(
            Provider<DiscoveryRushListPresenter> presenterProvider) {
        return new DiscoveryRushListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscoveryRushListFragment instance) {
        // Provider.get runs on each injection, so the fragment gets whatever the provider returns
        // at that call.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
