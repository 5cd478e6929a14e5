/*
 * Supplies JavaRetrofitHelper by pulling a JBaoJavaApis from its provider and passing it to the
 * AppModule method on each get(). No result is kept here, so whether callers share one helper
 * depends on how this factory is wrapped.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.api.JBaoJavaApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideJavaRetrofitHelperFactory implements Factory<JavaRetrofitHelper> {
    private final AppModule module;

    private final Provider<JBaoJavaApis> apisProvider;

    public AppModule_ProvideJavaRetrofitHelperFactory(
            AppModule module, Provider<JBaoJavaApis> apisProvider) {
        this.module = module;
        this.apisProvider = apisProvider;
    }

    @Override
    public JavaRetrofitHelper get() {
        // The provider is asked for a fresh value on every call. A null from the module method
        // becomes a NullPointerException with this message instead of reaching an injection site.
        return Preconditions.checkNotNull(
                module.provideJavaRetrofitHelper(apisProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JavaRetrofitHelper> create(
            AppModule module, Provider<JBaoJavaApis> apisProvider) {
        return new AppModule_ProvideJavaRetrofitHelperFactory(module, apisProvider);
    }

    /**
     * Static shortcut that calls the module method with a ready API instance. It skips both the
     * provider and the null check.
     */
    public static JavaRetrofitHelper proxyProvideJavaRetrofitHelper(
            AppModule instance, JBaoJavaApis apis) {
        return instance.provideJavaRetrofitHelper(apis);
    }
}
