/*
 * Dagger module that keeps the activity an ActivityComponent is built for and provides it under
 * ActivityScope, so each component returns the same activity.
 */
package com.quaberen.app.di.module;

import android.app.Activity;

import com.quaberen.app.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity that the ActivityComponent is built for.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
