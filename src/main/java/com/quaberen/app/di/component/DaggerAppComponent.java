/*
 * Implements AppComponent by building a fixed graph of memoized providers once, in the
 * constructor, from an AppModule and an HttpModule supplied through the nested Builder. Two
 * network chains share one Retrofit.Builder and one OkHttpClient: one leads to QuabeRenApis and
 * RetrofitHelper, the other to JBaoJavaApis and JavaRetrofitHelper. Nothing is created until a
 * provision method first calls get(). After that, the same instance is returned for the life of
 * the component.
 */
package com.quaberen.app.di.component;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.module.AppModule;
import com.quaberen.app.di.module.AppModule_ProvideJavaRetrofitHelperFactory;
import com.quaberen.app.di.module.AppModule_ProvideApplicationContextFactory;
import com.quaberen.app.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.quaberen.app.di.module.HttpModule;
import com.quaberen.app.di.module.HttpModule_ProvideClientFactory;
import com.quaberen.app.di.module.HttpModule_ProvideJavaRetrofitFactory;
import com.quaberen.app.di.module.HttpModule_ProvideJavaApisFactory;
import com.quaberen.app.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.quaberen.app.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.quaberen.app.di.module.HttpModule_ProvideQuabeRenRetrofitFactory;
import com.quaberen.app.di.module.HttpModule_ProvideQuabeRenServiceFactory;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.api.QuabeRenApis;
import com.quaberen.app.model.http.api.JBaoJavaApis;
import com.quaberen.app.module.note.helper.OssUploadHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
	private Provider<QuabeRenApplication> provideApplicationContextProvider;
	private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
	private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;
	private Provider<OkHttpClient> provideClientProvider;
	private Provider<Retrofit> provideQuabeRenRetrofitProvider;
	private Provider<QuabeRenApis> provideQuabeRenServiceProvider;
	private Provider<RetrofitHelper> provideRetrofitHelperProvider;
	private Provider<Retrofit> provideJavaRetrofitProvider;
	private Provider<JBaoJavaApis> provideJavaApisProvider;
	private Provider<JavaRetrofitHelper> provideJavaRetrofitHelperProvider;

	private DaggerAppComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}


	/**
	 * Order matters here, because each factory receives the provider fields it depends on. A
	 * provider must be assigned before any line that passes it, and moving a line up would hand a
	 * still-null field to a factory. Each DoubleCheck.provider wraps its factory so that the first
	 * get() creates the value under a lock and later calls return the cached one.
	 */
	private void initialize(final Builder builder) {

		this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
		this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
		this.provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
		this.provideClientProvider =
				DoubleCheck.provider(
						HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
		// Both Retrofit providers are given the same provideRetrofitBuilderProvider and
		// provideClientProvider. The two Retrofit instances are therefore built from one shared
		// Retrofit.Builder object and one OkHttpClient.
		this.provideQuabeRenRetrofitProvider =
				DoubleCheck.provider(HttpModule_ProvideQuabeRenRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
		this.provideQuabeRenServiceProvider =
				DoubleCheck.provider(HttpModule_ProvideQuabeRenServiceFactory.create(builder.httpModule, provideQuabeRenRetrofitProvider));
		this.provideRetrofitHelperProvider =
				DoubleCheck.provider(
						AppModule_ProvideRetrofitHelperFactory.create(
								builder.appModule, provideQuabeRenServiceProvider));
		this.provideJavaRetrofitProvider =
				DoubleCheck.provider(HttpModule_ProvideJavaRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
		this.provideJavaApisProvider =
				DoubleCheck.provider(HttpModule_ProvideJavaApisFactory.create(builder.httpModule, provideJavaRetrofitProvider));
		this.provideJavaRetrofitHelperProvider =
				DoubleCheck.provider(
						AppModule_ProvideJavaRetrofitHelperFactory.create(
								builder.appModule, provideJavaApisProvider));
	}

	@Override
	public QuabeRenApplication getContext() {
		return provideApplicationContextProvider.get();
	}

	@Override
	public RetrofitHelper retrofitHelper() {
		// The first call walks the whole chain. RetrofitHelper needs QuabeRenApis, which needs the
		// Retrofit, which needs the Retrofit.Builder and the OkHttpClient, which in turn needs the
		// OkHttp builder. Each is created once and cached, so a second call returns the same
		// helper.
		return provideRetrofitHelperProvider.get();
	}

	@Override
	public JavaRetrofitHelper retrofitJavaHelper() {
		// Backed by the chain Java Retrofit → JBaoJavaApis → JavaRetrofitHelper, separate from
		// the QuabeRen chain that backs retrofitHelper().
		return provideJavaRetrofitHelperProvider.get();
	}


	@Override
	public void inject(OssUploadHelper ossUploadHelper) {

	}

	public static final class Builder {
		private AppModule appModule;
		private HttpModule httpModule;

		private Builder() {
		}

		/**
		 * appModule is required, and build throws IllegalStateException without it. httpModule
		 * falls back to a new HttpModule when it was never set.
		 */
		public AppComponent build() {
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
			}
			if (httpModule == null) {
				this.httpModule = new HttpModule();
			}
			return new DaggerAppComponent(this);
		}

		/**
		 * checkNotNull throws NullPointerException on null, so a module cannot be cleared once set
		 * through these setters.
		 */
		public Builder appModule(AppModule appModule) {
			this.appModule = Preconditions.checkNotNull(appModule);
			return this;
		}

		public Builder httpModule(HttpModule httpModule) {
			this.httpModule = Preconditions.checkNotNull(httpModule);
			return this;
		}
	}
}
