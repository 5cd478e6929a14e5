package com.quaberen.app.di.module;

import com.quaberen.app.model.http.api.QuabeRenApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the QuabeRenApis service from a Retrofit provider that must supply the "QuabeRenApis"
 * Retrofit. No instance is kept here, so every get() calls the module again.
 */
public final class HttpModule_ProvideQuabeRenServiceFactory implements Factory<QuabeRenApis>{
    private final HttpModule module;

    private final Provider<Retrofit> retrofitProvider;

    public HttpModule_ProvideQuabeRenServiceFactory(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A null from the module method becomes a NullPointerException with this message, so callers
     * never receive null.
     */
    @Override
    public QuabeRenApis get() {
        return Preconditions.checkNotNull(
                module.provideQuabeRenService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuabeRenApis> create(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        return new HttpModule_ProvideQuabeRenServiceFactory(module, retrofitProvider);
    }

    /**
     * Direct call that skips the null check in get().
     */
    public static QuabeRenApis proxyProvideQuabeRenService(
            HttpModule instance, Retrofit retrofit) {
        return instance.provideQuabeRenService(retrofit);
    }
}
