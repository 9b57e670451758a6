/*
 * Starts the content SDK for the app and builds draw-video widgets from its factory. init wraps
 * initDp so that an exception during setup is printed instead of thrown. initDp picks the font
 * size, initializes the SDK and starts it, then records the outcome in isDPStarted before calling
 * the optional callback.
 */
package com.valrilix.asssl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class DPHolder {

    static private final String TAG = "DPHolder";

    /**
     * Holder-class singleton: INSTANCE is created on the first getInstance call, when the JVM
     * loads Holder.
     */
    private static class Holder {
        private static final DPHolder INSTANCE = new DPHolder();
    }

    private static boolean newUser;
    private static boolean disableABTest;
    private static boolean isTeenMode;

    /**
     * Written only from the start listener. It reads false both before start completes and after a
     * failed start.
     */
    public static boolean isDPStarted = false;


    public static String GameObjectName = "GameObjectName";
    public static String CallBackFuncName = "WXPayCallback";

    private static int aliveSec;

    private static IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    public static DPHolder getInstance() {
        return Holder.INSTANCE;
    }


    public static void init(Application application,SimpleCallback callback) {
        try {
            initDp(application,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initDp(Application application,SimpleCallback callback) {
        SharedPreferences sp = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE);
        // The font choice comes from the sp_key_xl_font flag in the sp_dpsdk preferences; the
        // normal font is used when the flag is absent.
        boolean isLargeFontSize = sp.getBoolean("sp_key_xl_font", false);
        DPSdkConfig config = new DPSdkConfig.Builder()
                .fontStyle(isLargeFontSize ? DPSdkConfig.ArticleDetailListTextStyle.FONT_XL : DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)
                .build();

        Log.v("DPHolder", "XXXXXXXX  DPSdk Init");
        DPSdk.init(application,"SDK_Setting_5638340.json",config);
        // Start completes asynchronously, and isDPStarted stays false until then. callback runs
        // even when start fails (success is false), so callers must check isDPStarted
        // themselves.
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String message) {
                    Log.v("DPHolder", "XXXXXXXX  DPSdk start onComplete");
                isDPStarted = success;
                if(callback != null)
                {
                    callback.onComplete();
                }
            }
        });
        
    }

    /**
     * 构建 Draw 播放组件
     *
     * @param params 组件参数
     * @return IDPWidget
     */
    public static IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        // Asks DPSdk for the factory on every call instead of caching it.
        return getFactory().createDraw(params);
    }
}
