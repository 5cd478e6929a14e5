/*
 * Binds the application object passed into the constructor, plus two HTTP helper singletons, into
 * the app graph. Each helper is built from the API interface that its provider method receives.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.api.QuabeRenApis;
import com.quaberen.app.model.http.api.JBaoJavaApis;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once at construction and returned unchanged, so the module must be created with the
     * running application before the component is built.
     */
    private final QuabeRenApplication application;

    public AppModule(QuabeRenApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    QuabeRenApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
     RetrofitHelper provideRetrofitHelper(QuabeRenApis apis) {
        return new RetrofitHelper(apis);
    }

    @Provides
    @Singleton
    JavaRetrofitHelper provideJavaRetrofitHelper(JBaoJavaApis apis){
        return  new JavaRetrofitHelper(apis);
    }

}
