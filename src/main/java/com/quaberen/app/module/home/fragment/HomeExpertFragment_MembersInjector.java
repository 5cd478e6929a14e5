/*
 * Dagger MembersInjector for HomeExpertFragment that gives it its presenter. It holds a provider
 * and, on each injection, hands a freshly obtained presenter to the base-class injector.
 */
package com.quaberen.app.module.home.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.presenter.HomeExpertListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeExpertFragment_MembersInjector implements MembersInjector<HomeExpertFragment> {
    private final Provider<HomeExpertListPresenter> presenterProvider;

    public HomeExpertFragment_MembersInjector(Provider<HomeExpertListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeExpertFragment> create(Provider<HomeExpertListPresenter> presenterProvider) {
        return new HomeExpertFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeExpertFragment instance) {
        // A new presenter is fetched from the provider each time injectMembers is called and
        // stored through the base fragment's mPresenter setter.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
