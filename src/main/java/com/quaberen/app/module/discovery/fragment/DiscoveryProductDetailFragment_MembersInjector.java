/*
 * Gives the product detail fragment its presenter for Dagger. A Provider is kept by the
 * constructor or the static create, and injectMembers takes one presenter from it per call. It
 * then hands the presenter and the fragment to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.quaberen.app.module.discovery.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailImagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryProductDetailFragment_MembersInjector
        implements MembersInjector<DiscoveryProductDetailFragment> {
    private final Provider<DiscoveryProductDetailImagePresenter> presenterProvider;

    public DiscoveryProductDetailFragment_MembersInjector(
            Provider<DiscoveryProductDetailImagePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same result as calling the constructor.
     */
    public static MembersInjector<DiscoveryProductDetailFragment> create(
            Provider<DiscoveryProductDetailImagePresenter> presenterProvider) {
        return new DiscoveryProductDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscoveryProductDetailFragment instance) {
        // Provider.get runs on every injection, so each call passes whatever presenter the
        // provider returns at that moment.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
