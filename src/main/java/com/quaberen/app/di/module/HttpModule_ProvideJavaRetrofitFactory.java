/*
 * Adapts HttpModule.provideJavaRetrofit() to Dagger's Factory interface, combining one builder and
 * one client drawn from the two providers on every get().
 */
package com.quaberen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the "JBaoJavaApis" Retrofit from the builder and client providers.
 */
public final class HttpModule_ProvideJavaRetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<OkHttpClient> clientProvider;

    public HttpModule_ProvideJavaRetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so the builder provider is asked before the
        // client provider; nothing is cached, so two get() calls make two module calls, and a null
        // Retrofit throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideJavaRetrofit(builderProvider.get(), clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        return new HttpModule_ProvideJavaRetrofitFactory(module, builderProvider, clientProvider);
    }

    /**
     * Returns the module's result without the null check done in get().
     */
    public static Retrofit proxyProvideJavaRetrofit(HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
        return instance.provideJavaRetrofit(builder, client);
    }
}
