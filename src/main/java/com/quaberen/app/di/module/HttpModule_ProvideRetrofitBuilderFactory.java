/*
 * Adapts HttpModule.provideRetrofitBuilder() to Dagger's Factory interface; its output type
 * matches the builderProvider that both Retrofit factories take.
 */
package com.quaberen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a new Retrofit.Builder from HttpModule on every get().
 */
public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final HttpModule module;

    public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        // No instance is held here, so each call reaches the module again; a null builder throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideRetrofitBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit.Builder> create(HttpModule module) {
        return new HttpModule_ProvideRetrofitBuilderFactory(module);
    }

    /**
     * Returns the module's builder with no null check.
     */
    public static Retrofit.Builder proxyProvideRetrofitBuilder(HttpModule instance) {
        return instance.provideRetrofitBuilder();
    }
}
