/*
 * Fills a BabyGrowthActivity's presenter by passing one from the given provider to
 * BaseMvpActivity_MembersInjector.injectMPresenter. Each injectMembers call asks the provider
 * again, so whether a new presenter results depends on that provider.
 */
package com.quaberen.app.module.home.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.home.presenter.BabyGrowthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyGrowthActivity_MembersInjector implements MembersInjector<BabyGrowthActivity> {
    private final Provider<BabyGrowthPresenter> presenterProvider;

    public BabyGrowthActivity_MembersInjector(Provider<BabyGrowthPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BabyGrowthActivity> create(Provider<BabyGrowthPresenter> presenterProvider) {
        return new BabyGrowthActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BabyGrowthActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
