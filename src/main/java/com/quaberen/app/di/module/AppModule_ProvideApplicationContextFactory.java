/*
 * Dagger factory returning the QuabeRenApplication that AppModule provides; create builds one for
 * a given module, and each get() calls the module method again.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.application.QuabeRenApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application instance that AppModule was built with.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<QuabeRenApplication> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public QuabeRenApplication get() {
        // A null from the module becomes a NullPointerException with this message, so callers
        // never receive null; proxyProvideApplicationContext skips this check.
        return Preconditions.checkNotNull(
                module.provideApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuabeRenApplication> create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    public static QuabeRenApplication proxyProvideApplicationContext(AppModule instance) {
        return instance.provideApplicationContext();
    }
}
