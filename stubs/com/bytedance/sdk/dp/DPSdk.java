// Stand-in for the ByteDance content SDK's entry point (com.bytedance.sdk.dp.DPSdk), which no
// registry serves. start reads the settings file from the app's assets; the feed is DrawWidget.
package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DPSdk {
    private static Context context;
    private static String settingsFile;
    private static DPSdkConfig config;
    private static boolean startSuccess;

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        DPSdk.context = context;
        DPSdk.settingsFile = settingsFile;
        DPSdk.config = config;
    }

    public static void start(StartListener listener) {
        String reason = null;
        try (InputStream in = context.getAssets().open(settingsFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException | RuntimeException e) {
            reason = "settings " + settingsFile + ": " + e.getMessage();
        }
        startSuccess = reason == null;
        listener.onStartComplete(startSuccess, startSuccess ? "ok" : reason);
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDPWidgetFactory factory() {
        // The params are ignored here and every widget is a DrawWidget, unlike the ByteDance SDK,
        // which builds the widget the params describe.
        return params -> new DrawWidget();
    }
}
