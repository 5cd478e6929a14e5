/*
 * Adapts HttpModule.provideClient() to Dagger's Factory interface, feeding it a builder pulled
 * from builderProvider on each get() and keeping no client between calls.
 */
package com.quaberen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from the builder provider.
 */
public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // The builder is fetched before the module runs, so a failure in builderProvider surfaces
        // here; a null client becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideClientFactory(module, builderProvider);
    }

    /**
     * Takes the builder directly and returns the module's result unchecked.
     */
    public static OkHttpClient proxyProvideClient(HttpModule instance, OkHttpClient.Builder builder) {
        return instance.provideClient(builder);
    }
}
