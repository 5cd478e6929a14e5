/*
 * Declares the application-wide singleton component built from AppModule and HttpModule, exposing
 * the application object and both Retrofit helpers.
 */
package com.quaberen.app.di.component;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.module.AppModule;
import com.quaberen.app.di.module.HttpModule;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.module.note.helper.OssUploadHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

	// Only these provision methods are visible to dependent components such as ActivityComponent.
	QuabeRenApplication getContext();  // 提供App的Context

	RetrofitHelper retrofitHelper();  //提供RetrofitHelper类

	JavaRetrofitHelper retrofitJavaHelper();  //提供JavaRetrofitHelper类

	void inject(OssUploadHelper ossUploadHelper);//用于依赖注入
}
