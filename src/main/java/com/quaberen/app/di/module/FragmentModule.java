package com.quaberen.app.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.quaberen.app.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the host activity of the fragment that the FragmentComponent is built for.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
