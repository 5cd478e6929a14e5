/*
 * Adapts AppModule's RetrofitHelper method to the Factory interface. It offers a public
 * constructor, a static create() that builds the same object typed as Factory, and a static proxy
 * that takes the API instance directly.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.api.QuabeRenApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a RetrofitHelper from the QuabeRenApis provider. Nothing is cached here, so every get()
 * calls the module method again.
 */
public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
    private final AppModule module;

    private final Provider<QuabeRenApis> apisProvider;

    public AppModule_ProvideRetrofitHelperFactory(
            AppModule module, Provider<QuabeRenApis> apisProvider) {
        this.module = module;
        this.apisProvider = apisProvider;
    }

    @Override
    public RetrofitHelper get() {
        // The API provider is called before the module method on every get(). A null result throws
        // a NullPointerException with this message rather than returning null.
        return Preconditions.checkNotNull(
                module.provideRetrofitHelper(apisProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, but returns the Factory type so callers depend only on the
     * interface.
     */
    public static Factory<RetrofitHelper> create(
            AppModule module, Provider<QuabeRenApis> apisProvider) {
        return new AppModule_ProvideRetrofitHelperFactory(module, apisProvider);
    }

    /**
     * Unlike get(), this path performs no null check on the module's result.
     */
    public static RetrofitHelper proxyProvideRetrofitHelper(
            AppModule instance, QuabeRenApis apis) {
        return instance.provideRetrofitHelper(apis);
    }
}
