/*
 * Builds the networking stack. One OkHttpClient, with a disk cache, a header interceptor and a
 * cache-rewriting interceptor, backs two Retrofit instances that use different base URLs, and each
 * Retrofit is turned into its API interface. Because both Retrofits share the client, they also
 * share its cache, headers, timeouts and proxy setting. The @Named qualifiers keep the two
 * Retrofit bindings apart so that each service method receives the right one.
 */
package com.quaberen.app.di.module;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.http.api.QuabeRenApis;
import com.quaberen.app.model.http.api.JBaoJavaApis;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.UMengUtil;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.DeviceUtil;
import com.quaberen.core.util.SpUtil;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {
    /**
     * Singleton builder, so every consumer receives the same mutable instance. createRetrofit
     * configures this shared object in place for each Retrofit.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * The name must match the qualifier on provideQuabeRenService's parameter. Otherwise Dagger
     * sees the Retrofit as unbound there, or two unqualified Retrofit bindings would clash.
     */
    @Provides
    @Singleton
    @Named("QuabeRenApis")
    Retrofit provideQuabeRenRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, "https://app.parenting.example/");
    }

    @Provides
    @Singleton
    QuabeRenApis provideQuabeRenService(@Named("QuabeRenApis") Retrofit retrofit) {
        return retrofit.create(QuabeRenApis.class);
    }

    @Provides
    @Singleton
    @Named("JBaoJavaApis")
    Retrofit provideJavaRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, "https://appv2.parenting.example/");
    }

    @Provides
    @Singleton
    JBaoJavaApis provideJavaApis(@Named("JBaoJavaApis") Retrofit retrofit) {
        return retrofit.create(JBaoJavaApis.class);
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // The cache directory comes from Constants.PATH_CACHE, and the size limit is 1024 * 1024 *
        // 50 = 52,428,800 bytes. Once that limit is reached, OkHttp evicts the least recently used
        // entries.
        File cacheFile = new File(Constants.PATH_CACHE);
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, the request is rewritten to FORCE_CACHE so OkHttp answers only
                // from the disk cache and does not try the network.
                if (!AppUtils.isNetworkConnected()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response response = chain.proceed(request);
                // Connectivity is checked a second time after the call, so if the connection drops
                // mid-request, the offline branch handles the response.
                if (AppUtils.isNetworkConnected()) {
                    int cacheTime = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + cacheTime)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 28 * 86400 = 2,419,200 seconds, so offline reads accept cached copies up to
                    // 28 days past their expiry.
                    int cacheTime = 28 * 86400;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + cacheTime)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // 设置请求头和 token
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every value is read again on each request, so a token or login flag saved to
                // SpUtil applies to the next call without rebuilding the client. If nothing is
                // stored, the defaults given here are sent, and login-status becomes -1.
                return chain.proceed(
                        chain.request().newBuilder()
                                .addHeader("client", "android")
                                .addHeader("version", DeviceUtil.getVersionName())
                                .addHeader("token", SpUtil.getInstance().getString("user_token", ""))
                                .addHeader("channel", UMengUtil.getChannelName(QuabeRenApplication.getContext()))
                                .addHeader("system-version", DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getBuildVersion())
                                .addHeader("device-code", DeviceUtil.getDeviceId(QuabeRenApplication.getContext()))
                                .addHeader("net-mode", String.valueOf(NetworkUtil.getCurrentNetType(QuabeRenApplication.getContext())))
                                .addHeader("build-number", DeviceUtil.getVersionCode())
                                .addHeader("login-status", SpUtil.getInstance().getBoolean("login_state", false) ? "1" : "-1")
                                .build()
                );
            }
        });

        // As a network interceptor, the cache interceptor rewrites responses before OkHttp stores
        // them. As an application interceptor, it also runs on calls answered from the cache.
        // Application interceptors run in the order they are added, so the header interceptor runs
        // before this one.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        // Connecting may take up to 10 s, and each read or write up to 20 s. OkHttp retries after
        // a connection failure, and the client bypasses any system proxy.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        //设置不适用系统代理
        builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }

    /**
     * Sets the base URL and client on the shared builder, adds Gson body conversion and RxJava2
     * call adaptation, then builds. Each call sets its own base URL and client on that same
     * builder just before build().
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        return builder
                .baseUrl(url)
                .client(client)
                // 返回 Gson 解析
                .addConverterFactory(GsonConverterFactory.create())
                // Rxjava 包装
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
