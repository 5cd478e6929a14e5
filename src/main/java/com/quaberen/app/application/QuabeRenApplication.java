/*
 * Keeps a static reference to itself once onCreate runs. It builds the Dagger app component lazily
 * from that reference on first request.
 */
package com.quaberen.app.application;

import android.app.Application;
import android.content.Context;

import com.quaberen.app.di.component.AppComponent;
import com.quaberen.app.di.component.DaggerAppComponent;
import com.quaberen.app.di.module.AppModule;
import com.quaberen.core.util.AppUtils;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 应用入口：保存全局 Context，并完成其他地方没有做的初始化。
 */
public class QuabeRenApplication extends Application {

    private static QuabeRenApplication instance;
    private static AppComponent appComponent;

    /**
     * Returns null until onCreate has set instance.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * Built on the first call and cached afterwards. AppModule receives instance, which is null
     * before onCreate, so the first call has to come after it.
     */
    public static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .build();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so code reached from them can already use
        // getContext.
        instance = this;
        // SpUtil、ToastUtils、DeviceUtil 使用的全局 Context
        AppUtils.init(this);
        // 本地数据库
        FlowManager.init(new FlowConfig.Builder(this).build());
    }
}
