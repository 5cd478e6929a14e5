/*
 * Gives the preference list fragment its presenter for Dagger. The constructor and the static
 * create both keep a Provider, and each injectMembers call takes one presenter from it and passes
 * that presenter and the fragment to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.discovery.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryPreferenceListFragment_MembersInjector
        implements MembersInjector<DiscoveryPreferenceListFragment> {
    private final Provider<DiscoveryPreferenceListPresenter> presenterProvider;

    public DiscoveryPreferenceListFragment_MembersInjector(
            Provider<DiscoveryPreferenceListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same result as calling the constructor.
     */
    public static MembersInjector<DiscoveryPreferenceListFragment> create(
            Provider<DiscoveryPreferenceListPresenter> presenterProvider) {
        return new DiscoveryPreferenceListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscoveryPreferenceListFragment instance) {
        // Provider.get is called on each injection, so injecting the same fragment twice passes a
        // presenter twice.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
