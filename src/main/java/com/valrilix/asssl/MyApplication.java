/*
 * Pre-initializes UMConfigure with the app's channel code and tracks live activities, so
 * getTopActivity can return the most recently created one still alive. The stack is pushed in each
 * onActivityCreated, and that exact activity is removed in onActivityDestroyed. The other
 * lifecycle callbacks do nothing.
 */
package com.valrilix.asssl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.valrilix.asssl.utils.ChannelUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.Stack;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyApplication";
    private Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel name from ChannelUtil, given "OF" as its second argument, becomes the
        // channel passed to preInit.
        String _channelCode = ChannelUtil.GetChannelName(this, "OF");

        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", _channelCode);
        registerActivityLifecycleCallbacks(this);
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v(TAG,"XXXXXXXX  MyApplication onActivityCreated = " + activity.getLocalClassName());
        activityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activity 启动
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activity 恢复
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Activity 暂停
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activity 停止
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // 保存 Activity 状态
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG,"XXXXXXXX  MyApplication onActivityDestroyed = " + activity.getLocalClassName());
        // Removes this activity wherever it sits in the stack, not only from the top.
        activityStack.remove(activity);
    }

    /**
     * Returns the last created activity not yet destroyed, which may be paused or stopped, or null
     * when none is alive.
     */
    public Activity getTopActivity() {
        // 返回栈顶的活动（如果有）
        if (!activityStack.isEmpty()) {
            return activityStack.peek();
        }
        return null; // 如果栈为空，返回 null
    }
}
