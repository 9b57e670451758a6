/*
 * Hands each reply intent to the WeChat SDK, which calls onResp when it accepts the intent; onResp
 * serializes the whole response with Gson, sends it to Unity and closes the activity.
 * GameObjectName and CallBackFuncName are static, so the values current when a reply arrives are
 * used, and the defaults stay in place if nothing set them.
 */
package com.valrilix.asssl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.valrilix.asssl.VideoPlayerActivity;

/**
 * WeChat starts this activity with its reply to a login or a share. The reply goes to Unity as
 * JSON (errCode, and for a login code and state) on the object and method VideoPlayerActivity set
 * before the request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private static final String TAG = "WXEntryActivity";

    public static String GameObjectName = "GameObjectName";
    public static String CallBackFuncName = "WXPayCallback";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the reply now being handled rather than the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent)
    {
        // A rejected intent is only logged before finishing, so Unity hears nothing for it.
        if (!WXAPIFactory.createWXAPI(this, VideoPlayerActivity.APP_ID).handleIntent(intent, this))
        {
            Log.w(TAG, "handleIntent failed");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        String json = new Gson().toJson(baseResp);
        UnityPlayer.UnitySendMessage(GameObjectName, CallBackFuncName, json);
        finish();
    }
}
