/*
 * Adapts HttpModule.provideOkHttpBuilder() to Dagger's Factory interface; its output type is the
 * one HttpModule_ProvideClientFactory takes through its builderProvider.
 */
package com.quaberen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies a new OkHttpClient.Builder from HttpModule on every get().
 */
public final class HttpModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpModule module;

    public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        // This class stores nothing, so whether each builder is fresh depends only on HttpModule;
        // a null builder throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOkHttpBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient.Builder> create(HttpModule module) {
        return new HttpModule_ProvideOkHttpBuilderFactory(module);
    }

    /**
     * Calls the module directly with no null check.
     */
    public static OkHttpClient.Builder proxyProvideOkHttpBuilder(HttpModule instance) {
        return instance.provideOkHttpBuilder();
    }
}
