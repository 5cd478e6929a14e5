/*
 * Produces JBaoJavaApis by taking a Retrofit from its provider and passing it to HttpModule on
 * each get(), and rejects a null result with a NullPointerException. The provider's type carries
 * no qualifier, so whoever constructs this factory must pass the Retrofit bound under the
 * JBaoJavaApis name.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.model.http.api.JBaoJavaApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideJavaApisFactory implements Factory<JBaoJavaApis> {
    private final HttpModule module;

    private final Provider<Retrofit> retrofitProvider;

    public HttpModule_ProvideJavaApisFactory(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public JBaoJavaApis get() {
        // A new Retrofit is requested from the provider on every call, and no service instance is
        // kept in this factory.
        return Preconditions.checkNotNull(
                module.provideJavaApis(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JBaoJavaApis> create(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        return new HttpModule_ProvideJavaApisFactory(module, retrofitProvider);
    }

    /**
     * Calls the module directly with a ready Retrofit, skipping both the provider and the null
     * check.
     */
    public static JBaoJavaApis proxyProvideJavaApis(
            HttpModule instance, Retrofit retrofit) {
        return instance.provideJavaApis(retrofit);
    }
}
