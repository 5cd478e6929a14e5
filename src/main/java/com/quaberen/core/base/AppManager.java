package com.quaberen.core.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：基类 Activity 在 onCreate 中 addActivity，在 onDestroy 中 removeActivity，
 * 最后加入的在栈顶。
 */
public class AppManager {

    private static AppManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 栈顶（最后加入的）Activity，栈为空时为 null
     */
    public Activity getTopActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * 退出应用：结束栈中所有 Activity 并清空栈
     */
    public void AppExit(Context context) {
        // Finished from a copy: each activity removes itself from the stack in onDestroy.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
