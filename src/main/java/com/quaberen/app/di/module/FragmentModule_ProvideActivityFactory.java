/*
 * Adapts FragmentModule.provideActivity() to Dagger's Factory interface, with get() adding a null
 * check that proxyProvideActivity() leaves out.
 */
package com.quaberen.app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the host activity of the fragment that FragmentModule was built with.
 */
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentModule_ProvideActivityFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // Fragment.getActivity() returns null while the fragment is detached, so calling get()
        // before attachment or after detachment throws NullPointerException with this message
        // instead of handing out null.
        return Preconditions.checkNotNull(
                module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentModule_ProvideActivityFactory(module);
    }

    public static Activity proxyProvideActivity(FragmentModule instance) {
        return instance.provideActivity();
    }
}
