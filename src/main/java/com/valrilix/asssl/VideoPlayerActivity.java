/*
 * Hosts the Unity player inside a FrameLayout and gives Unity script public methods that reach
 * native SDKs: WeChat login and sharing through IWXAPI, device and channel lookups, ad tip
 * overlays, and a vertical video feed widget built by DPHolder. Ad setup runs either through
 * WindMillAd's network init listener or through TTAdSdk.start, and both paths lead to
 * InitDPHolder. On success, InitDPHolder builds the feed fragment into the videoFrame container
 * and reports to the Unity object ATSDKComponent. Most UI work is posted with runOnUiThread, and
 * the visibility and sizing methods either check for a null dpWidget or fall into their catch
 * blocks. Each login or share call overwrites WXEntryActivity's static GameObjectName and
 * CallBackFuncName, so only the latest callback target is kept.
 */
package com.valrilix.asssl;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valrilix.asssl.utils.ChannelUtil;
import com.valrilix.asssl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.windmill.sdk.NativeAdUnitySupport;
import com.windmill.sdk.WMAdnInitConfig;
import com.windmill.sdk.WMNetworkConfig;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.natives.WMNativeAdContainer;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Extends UnityPlayerActivity, whose mUnityPlayer view is moved into this layout's frameLayout in
 * onCreate.
 */
public class VideoPlayerActivity extends UnityPlayerActivity {

    // 微信APPID
    public static String APP_ID;
    /**
     * Stays null until WechatInit runs, and IsWechatInstalled, LoginWechat and the share methods
     * dereference it, so WechatInit must be called first.
     */
    private IWXAPI wxAPI = null;
    private static final String TAG = "VideoPlayerActivity";

    /**
     * Written by HideVideoInfoIcon and read by DPUserDataVisible, which hides nothing while this is
     * false.
     */
    public static Boolean ISHide_DPInfo = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 带 BROUGHT_TO_FRONT 标记启动时，直接finish处理
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0){
            // Finishing and returning at once skips setContentView and the library load for this
            // relaunched instance.
            finish();
            return;
        }

        // The layout must provide frameLayout, which hosts the Unity view, and videoFrame, which
        // later hosts the feed fragment and the simulated buttons.
        setContentView(com.unity3d.player.R.layout.activity_video_player);
        FrameLayout frameLayout = findViewById(com.unity3d.player.R.id.frameLayout);
        // MATCH_PARENT on both axes makes the Unity view fill frameLayout.
        mUnityPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(mUnityPlayer);

        // 加载 msaoaidsec 库
        System.loadLibrary("msaoaidsec");

    }


    /**
     * Takes a manifest permission name and returns true only when the check gives
     * PERMISSION_GRANTED.
     */
    public boolean isPermissionGranted(String permissionName) {
        return ContextCompat.checkSelfPermission(this,   permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    //初始化友盟
    public void InitUMConfigure()
    {
        // The channel comes from ChannelUtil with "OF" as its second argument, and the last
        // argument, the push secret, is left empty.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.GetChannelName(this,"OF"), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static String GetChannelName(String value)
    {
        // Static so Unity can call it without an instance; it uses UnityPlayer.currentActivity as
        // the context, so that activity must already be set.
        return ChannelUtil.GetChannelName(UnityPlayer.currentActivity,value);
    }


    //------------友盟获取id-------------------


    public void GetDeviceIds(boolean imei,boolean oaid,boolean appList,String canReadDeviceId,String canReadOaid){
        // Delegates to the six-argument form with an empty canReadAppList.
        this.GetDeviceIds(imei,oaid,appList,canReadDeviceId,canReadOaid,"");
    }

    public void GetDeviceIds(boolean imei,boolean oaid,boolean appList,String canReadDeviceId,String canReadOaid,String canReadAppList){
        // A new DemoHelper is built on every call from the two string flags, and it receives the
        // three booleans plus canReadAppList.
        DemoHelper helper = new DemoHelper(canReadDeviceId,canReadOaid);
        helper.getDeviceIds(this,imei,oaid,appList,canReadAppList);
    }
    public String GetDeviceIdLow() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE. From API 29 it throws SecurityException for ordinary
        // apps; then this returns null, as getDeviceId does when there is no id.
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String GetAndroidId() {
       // Reads ANDROID_ID through the current Unity activity's resolver rather than this one's, so
       // it depends on UnityPlayer.currentActivity being set.
       return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
    // --------------------------- 友盟---------------------------------
    

    //--------登录微信----------
    public int GetAppVersion() {
        // Starts at 0, so a failed lookup returns 0.
        int versionCode = 0;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Reads the int versionCode field, which is deprecated from API 28 but still filled.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public int GetDeviceVersion() {
        // Returns the API level, for example 29 on Android 10, which callers can compare with the
        // API 29 limit noted in GetDeviceIdLow.
        return Build.VERSION.SDK_INT;
    }
    public void WechatInit(String appId){
        // Only the first call creates and registers the API object, so later calls with another
        // appId leave APP_ID and wxAPI unchanged.
        if (wxAPI == null)
        {
            APP_ID = appId;
            wxAPI = WXAPIFactory.createWXAPI(this, APP_ID);
            wxAPI.registerApp(appId);
        }
    }

    public boolean IsWechatInstalled()
    {
        // Throws NullPointerException if WechatInit has not run.
        return wxAPI.isWXAppInstalled();
    }
    public boolean IsWechatAppSupportAPI()
    {
        return true;
    }

    public void LoginWechat(String username,String state,String GameObjectName,String CallBackFuncName)
    {
        // Registers again with the stored APP_ID before each login, so this relies on WechatInit
        // having set both APP_ID and wxAPI.
        wxAPI.registerApp(APP_ID);
        Log.d("Unity", "进入登录环节");
        // These static fields hold the Unity object and method name for WXEntryActivity, and every
        // login or share call overwrites them.
        WXEntryActivity.GameObjectName = GameObjectName;
        WXEntryActivity.CallBackFuncName = CallBackFuncName;
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for user info, and state goes out with the request so the
        // response can be matched to it.
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxAPI.sendReq(req);
    }
    //---------------------微信分享部分-------------

    static String BuildTransaction(final String type) {
        // Appends the current milliseconds to the type; for example "img" at 1234 ms gives
        // "img1234", and a null type yields only the digits. Two calls with the same type in the
        // same millisecond get the same transaction.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享文字
     * 微信聊天SendMessageToWX.Req.WXSceneSession，微信朋友圈SendMessageToWX.Req.WXSceneTimeline
     */
    public void WXShareText(int wxSceneType,String text,String GameObjectName,String CallBackFuncName){
        WXEntryActivity.GameObjectName = GameObjectName;
        WXEntryActivity.CallBackFuncName = CallBackFuncName;

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The shared text also serves as the message description.
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BuildTransaction("text");
        req.message = msg;
        // wxSceneType is passed through unchanged; the javadoc above lists the session and
        // timeline constants.
        req.scene = wxSceneType;
        wxAPI.sendReq(req);
    }
    /**
     * 分享图片
     * 微信聊天SendMessageToWX.Req.WXSceneSession，微信朋友圈SendMessageToWX.Req.WXSceneTimeline
     */
    public void WXShareImage(int wxSceneType,byte[] imageData,byte[] thumbData,String GameObjectName,String CallBackFuncName){

        WXEntryActivity.GameObjectName = GameObjectName;
        WXEntryActivity.CallBackFuncName = CallBackFuncName;

        // imageData carries the full image, and thumbData separately supplies the preview; neither
        // is resized or checked here.
        WXImageObject imgObj = new WXImageObject(imageData);


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BuildTransaction("img");
        req.message = msg;
        req.scene = wxSceneType;
        wxAPI.sendReq(req);
    }
    /**
     * 分享网页
     * 微信聊天SendMessageToWX.Req.WXSceneSession，微信朋友圈SendMessageToWX.Req.WXSceneTimeline
     */
    public void WXShareWebPage(int wxSceneType, String webpageUrl, String title, String desc, byte[] thumbData, String GameObjectName, String CallBackFuncName){

        WXEntryActivity.GameObjectName = GameObjectName;
        WXEntryActivity.CallBackFuncName = CallBackFuncName;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        // This constructor sets the webpage object as the message's mediaObject.
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BuildTransaction("webpage");
        req.message = msg;
        req.scene = wxSceneType;
        wxAPI.sendReq(req);
    }
    public void  MoveTaskToBack(){
        // Passing true moves the task back even when this activity is not the task's root.
        this.moveTaskToBack(true);
    }

    /**
     * 打开其他应用
     * @param pkg
     */
    public void  OpenOtherApk (String pkg){
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launch activity, which leads to the toast.
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
        if(intent != null){
            startActivity(intent);
        }else{
            Toast.makeText(this,"应用未安装",Toast.LENGTH_SHORT).show();
        }
    }
    //--------------------广告tips------------------

    public void ShowAdTips()
    {
        // Delegates with a default text and a top margin of 70.
        ShowAdTips("看视频赚钱更快哦，很快就可以提现啦",70);
    }

    public void ShowAdTips(String adTips)
    {
        // Delegates with the default top margin of 70.
        ShowAdTips(adTips,70);
    }

    public void ShowAdTips(final String adTips,final int top)
    {
        // Null or empty text shows nothing and posts no work.
        if(adTips == null || adTips.isEmpty())
        {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("MainActivity", "XXXXXXXX  TTAdSdk ShowAdTips");
                    // A top of 0 falls back to 70, the same default the overloads use.
                    int topMargin = top == 0 ? 70 : top ;
                    Activity topActivity = null;
                    // 获取当前最顶端的 Activity
                    Application application = UnityPlayer.currentActivity.getApplication();
                    MyApplication myApplication = null;
                    if(application instanceof  MyApplication)
                    {
                        myApplication = (MyApplication)application;
                    }
                    // Only MyApplication tracks the top activity, so under any other Application
                    // class nothing is shown.
                    if(myApplication == null)
                    {
                        return;
                    }
                    topActivity = myApplication.getTopActivity();

                    // Tips are added only over other activities, never over this one.
                    if(topActivity instanceof  VideoPlayerActivity)return;

                    // android.R.id.content is the root content FrameLayout of the top activity's
                    // window.
                    FrameLayout container = topActivity.findViewById(android.R.id.content);
                    if(container == null) return;

                    // The fixed id lets later calls find and reuse the same overlay container
                    // instead of adding another one.
                    int tipsContainerId = 12345;
                    FrameLayout tipsContainer = container.findViewById(tipsContainerId);
                    if(tipsContainer == null)
                    {
                        tipsContainer = new FrameLayout(topActivity);
                        tipsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                        tipsContainer.setId(tipsContainerId);
                        container.addView(tipsContainer);
                    }
                    // Bringing the container to the front keeps tips above views added to content
                    // after it.
                    tipsContainer.bringToFront();
                    // Each call adds a new fragment into the shared container, and nothing here
                    // removes earlier ones.
                    AdTipsFragment fragment = new AdTipsFragment();
                    fragment.SetAdTipsText(adTips,topMargin);
                    FragmentTransaction transaction = topActivity.getFragmentManager().beginTransaction();
                    transaction.add(tipsContainerId, fragment);
                    // commit throws IllegalStateException once the activity has saved its state;
                    // the catch below prints that instead of crashing.
                    transaction.commit();
                }
                catch (Exception e) {
                    // 捕获异常并输出异常类型
                    System.out.println("发生了异常2：" + e.getMessage());
                }
            }
        });
}
    //--------------------优量汇原生广告-----------------

    public int GetNativeAdHigh(){
        // The one-element array lets the UI-thread runnable write the result back, and -1 remains
        // when there is no native container.
        final int[] ret = {-1};
        // The calling thread blocks until the runnable counts down. On the UI thread itself,
        // runOnUiThread runs the runnable at once, so the latch is already at zero when await is
        // reached.
        final CountDownLatch done = new CountDownLatch(1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                WMNativeAdContainer adContainer = NativeAdUnitySupport.getInstance().GetWmNativeContainer();
                if(adContainer!=null){
                    // getHeight stays 0 until the container has been laid out.
                    ret[0] = adContainer.getHeight();
                }
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method then returns whatever ret holds, which is -1
            // if the runnable had not run yet.
            Thread.currentThread().interrupt();
        }
        return ret[0];
    }
    public void SetNativeAdPos(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    //-----------------头条穿山甲广点通sdk初始化-------------------------------------------------------------------
    public void HideVideoInfoIcon(boolean bl)
    {
        // Stored before the call so the posted runnable sees it. Passing false shows the fields
        // again and stops later page changes from hiding them.
        ISHide_DPInfo = bl;
        DPUserDataVisible(!ISHide_DPInfo);
    }

    public void DPHolderInit(){

        Log.v("VideoPlayerActivity", "XXXXXXXX  DPHolderInit");
        // Pairs network id 22 with an app id, and the listener below reacts only to that same id.
        WindMillAd.sharedAds().setInitNetworkConfig(new WMNetworkConfig.Builder()
                        .addInitConfig(new WMAdnInitConfig(22, "YOUR_CSJ_APP_ID"))
                .build());

        // This method only stores the config and the listener, so InitDPHolder runs only once
        // WindMillAd reports success for id 22.
        WindMillAd.sharedAds().setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitBefore(int networkId, Object info) {
            }

            @Override
            public void onNetworkInitSuccess(int networkId) {
                // Other network ids are ignored, and failures are dropped without any report to
                // Unity.
                if(networkId==22){
                    Log.v("VideoPlayerActivity", "XXXXXXXX  onNetworkInitSuccess");
                    InitDPHolder();
                }
            }

            @Override
            public void onNetworkInitFailed(int networkId, int code, String message) {
            }
        });
    }
    protected void InitCSJSDK()
    {
        // Sets up TTAdSdk with direct downloads allowed on WiFi and 3G and multi-process support
        // off; start then reports through the callback.
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID")
                        .appName("爱上刷刷乐")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                        .supportMultiProcess(false)
                        .build());
            TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Unity hears InitCSJSuccess first, then a second InitDPCallback with InitSuccess
                // or InitFail from InitDPHolder.
                UnityPlayer.UnitySendMessage("ATSDKComponent", "InitDPCallback", "InitCSJSuccess");
                Log.v("VideoPlayerActivity", "XXXXXXXX  TTAdSdk start success");
                InitDPHolder();
            }
            @Override
            public void fail(int code, String msg) {
                // On failure InitDPHolder is not called, so dpWidget stays null.
                UnityPlayer.UnitySendMessage("ATSDKComponent", "InitDPCallback", "InitCSJFail");
                Log.v("VideoPlayerActivity", "XXXXXXXX  TTAdSdk start fail");
            }
        });
    }
    /**
     * Reached from both the WindMillAd listener and TTAdSdk.start, and each call starts
     * DPHolder.init again.
     */
    public  void InitDPHolder()
    {
        Log.v("VideoPlayerActivity", "XXXXXXXX  InitDPHolder");
        DPHolder.init(UnityPlayer.currentActivity.getApplication(), new SimpleCallback() {
            @Override
            public void onComplete() {
                // onComplete fires on either outcome, so DPSdk.isStartSuccess decides between
                // building the widget and reporting InitFail.
                if (DPSdk.isStartSuccess()) {
                    Log.v("VideoPlayerActivity", "XXXXXXXX  DPSdk.StartSuccess");
                    initDrawWidget();
                    // InitSuccess is sent right after initDrawWidget posts its runnable, so Unity
                    // may hear it before dpWidget is assigned.
                    UnityPlayer.UnitySendMessage("ATSDKComponent", "InitDPCallback", "InitSuccess");
                } else {
                    Log.v("VideoPlayerActivity", "XXXXXXXX  DPSdk.StartFail");
                    UnityPlayer.UnitySendMessage("ATSDKComponent", "InitDPCallback", "InitFail");
                }
            }
        });
    }


    /**
     * Assigned on the UI thread in initDrawWidget and read by the visibility methods, which treat
     * null as nothing to do.
     */
    public IDPWidget dpWidget = null;
    private void initDrawWidget() {

        // 两个监听: DPDrawListener 和 DPAdListener, 分别用 DPDrawListenerCtrl 和 DPAdListenerCtrl 封装
        DPDrawListenerCtrl listenerCtrl = new DPDrawListenerCtrl();
        DPAdListenerCtrl adlistenerCtrl  = new DPAdListenerCtrl();
        Log.v("VideoPlayerActivity", "XXXXXXXX  initDrawWidget");
        // Channel and content type 1 are passed as given, and the two listener controllers receive
        // the feed and ad events.
        DPWidgetDrawParams paramsEntity = DPWidgetDrawParams.obtain()
                .drawChannelType(1)
                .drawContentType(1)
                .hideChannelName(true)              // 隐藏推荐流频道名称
                .hideClose(true,null)   // 隐藏关闭按钮
                .listener(listenerCtrl)
                .adListener(adlistenerCtrl);



        // The controllers get their back-reference to this activity before the posted runnable
        // builds the widget.
        listenerCtrl.videoActivity = this;
        adlistenerCtrl.videoActivity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built inside the runnable so the widget's views are created on the UI thread.
                dpWidget = DPHolder.getInstance().buildDrawWidget(paramsEntity);
                // 通过IDPWidget.getFragment2() 获取 Fragment
                Fragment f = dpWidget.getFragment2();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The fragment is added hidden, so the feed stays invisible until
                // SetVideoFrameVisiable(true) shows it.
                transaction.hide(f);
                // replace drops any fragment already in videoFrame. commitAllowingStateLoss lets
                // this run even after state was saved, at the cost of losing the transaction on
                // restore.
                transaction.replace(com.unity3d.player.R.id.videoFrame, f).commitAllowingStateLoss();
            }
        });

    }


    //-----------一些到actvity进行的处理------------------

    //隐藏和显示 //-----------用户数据------------------
    public void DPUserDataVisible( boolean visible){
        // Hides or shows two child views on each page the feed's VerticalViewPager currently
        // holds; pages built later keep their own visibility until another call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hiding needs HideVideoInfoIcon(true) to have set the flag. Calls to hide
                    // made while the flag is false change nothing.
                    if (!ISHide_DPInfo && !visible) return;
                    if (dpWidget == null)return;
                    Log.v("VideoPlayerActivity", "XXXXXXXX  DPUserDataVisible ==== " + visible);
                    // getView is null before the fragment's view exists or after it is destroyed,
                    // and the resulting NullPointerException ends in the catch.
                    Fragment f = dpWidget.getFragment2();
                    if (f == null) return;
                    // 按 SDK 内部布局的资源 id 逐层查找视频翻页容器
                    View DataView = f.getView().findViewById(2131232397);
                    // Each lookup step stops quietly at the first missing view, so a different
                    // layout inside the SDK makes this call change nothing.
                    if (DataView == null) return;
                    View targetView = DataView.findViewById(2131232506);
                    if (targetView == null) return;
                    View viewPagerView = targetView.findViewById(2131232504);
                    if (viewPagerView == null) return;
                    // Only a VerticalViewPager is walked; any other view type ends the call
                    // without change.
                    if (viewPagerView instanceof VerticalViewPager) {

                        VerticalViewPager viewPager = (VerticalViewPager) viewPagerView;
                        // getChildCount counts only the pages the pager currently holds as child
                        // views.
                        int childCount = viewPager.getChildCount();
                        // Both ids are searched in every page.
                        int[] targetIds = {2131232440, 2131232418};
                        for (int i = 0; i < childCount; i++) {
                            View child = viewPager.getChildAt(i);
                            for (int targetId : targetIds) {
                                View targetView2 = child.findViewById(targetId);
                                if (targetView2 != null) {

                                    if(visible)
                                    {
                                        // Visibility is set only when it differs from the current
                                        // state.
                                        if( targetView2.getVisibility() != View.VISIBLE)
                                            targetView2.setVisibility(View.VISIBLE);}
                                    else
                                    {
                                        // GONE also removes the view from layout, unlike
                                        // INVISIBLE.
                                        if(targetView2.getVisibility() != View.GONE)
                                            targetView2.setVisibility(View.GONE);}
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // 捕获异常并输出异常类型
                    System.out.println("发生了异常2：" +  e.getMessage());
                }
            }
        });


    }

    //原生广点通视频控制-------------------------------------------------------------------

    //显示和隐藏视频列表
    public void SetVideoFrameVisiable(boolean visible)
    {
        // Logs on the calling thread, while the change itself runs on the UI thread.
        Log.v("VideoPlayerActivity", "XXXXXXXX  SetVideoFrameVisiable = " + visible);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                // videoFrame is toggled even when dpWidget is null, so the frame can be shown
                // empty.
                FrameLayout videoFrame = findViewById(com.unity3d.player.R.id.videoFrame);
                Fragment f = null;
                if(dpWidget != null)
                    f = dpWidget.getFragment2();
                if(visible){
                    if(f != null)
                    {
                   // The fragment's own onResume and onPause are called directly alongside show
                   // and hide.
                   f.onResume();
                   FragmentTransaction transaction = getFragmentManager().beginTransaction();
                   transaction.show(f);
                   // Unlike the commit in initDrawWidget, this one throws after state is saved.
                   // The catch prints it, but the direct onResume call has already run.
                   transaction.commit();
                    }
                    videoFrame.setVisibility(View.VISIBLE);
                }
                else {
                    if(f != null)
                    {
                         f.onPause();
                         FragmentTransaction transaction = getFragmentManager().beginTransaction();
                         transaction.hide(f);
                         transaction.commit();
                    }

                    // GONE also collapses the frame out of layout.
                    videoFrame.setVisibility(View.GONE);
                }
                }
                catch (Exception e) {
                    // 捕获异常并输出异常类型
                    System.out.println("发生了异常2：" +  e.getMessage());
                }
            }
        });
    }
    //解决uniti和native响应冲突
    public  void SetNativeTouch(boolean bl){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
             try {
                // bringToFront moves a view to the top of its parent's drawing and touch order.
                // true favours videoFrame with the feed and simulated buttons, and false favours
                // frameLayout with the Unity view.
                if (bl) {
                    FrameLayout videoFrame = findViewById(com.unity3d.player.R.id.videoFrame);
                    videoFrame.bringToFront();

                } else {
                    FrameLayout frameLayout = findViewById(com.unity3d.player.R.id.frameLayout);
                    frameLayout.bringToFront();
                }
            }
            catch (Exception e) {
                // 捕获异常并输出异常类型
                System.out.println("发生了异常4：" +  e.getMessage());
            }
            }
        });
    }



    public void  AddNativeButton(String key,  float width, float height, float x, float y){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creates or reuses the button for this key, then sets its size and position,
                    // so calling again with the same key moves the existing button.
                    Button button= GetSimulateBtn(key);
                    updateButtonPosition(button,  width, height,  x,  y);
                }
                catch (Exception e) {
                    // 捕获异常并输出异常类型
                    System.out.println("发生了异常3：" +  e.getMessage());
                }

            }
        });
    }

    private  void updateButtonPosition(Button button, float width, float height, float x, float y)
    {
        FrameLayout videoFrame = UnityPlayer.currentActivity.findViewById(com.unity3d.player.R.id.videoFrame);
        // Floats are cut to whole pixels, so a width of 120.9 becomes 120, and x and y become left
        // and top margins inside videoFrame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)width, (int)height);
        params.setMargins((int)x, (int)y, 0, 0);
        button.setLayoutParams(params);

    }

    // 存储不同类型的模拟按钮
    private static HashMap<String, Button> SimulateList = new HashMap<>();
    /**
     * Buttons are cached by key in a static map, so they outlive this activity instance and stay
     * in the videoFrame they were first added to.
     */
    public Button GetSimulateBtn(String key){

        if( SimulateList.containsKey(key)){
            return SimulateList.get(key);
        }
        else {
            Button button = new Button(UnityPlayer.currentActivity);
            // With a transparent background, the button only catches touches over the feed.
            button.setBackgroundColor(Color.TRANSPARENT);
            // A click sends the key to ATSDKComponent's SimulateBtnCallBack.
            button.setOnClickListener(v ->
            {SimulateUnityBtnCallBack(key); });

            FrameLayout videoFrame = UnityPlayer.currentActivity.findViewById(com.unity3d.player.R.id.videoFrame);
            // Added with default layout params; its position comes from updateButtonPosition
            // afterwards.
            videoFrame.addView(button);
            SimulateList.put(key,button);
            return button;
        }
    }


    public void SimulateUnityBtnCallBack(String key)
    {
        // Sends the key as a string message to the named method on the ATSDKComponent GameObject.
        UnityPlayer.UnitySendMessage("ATSDKComponent", "SimulateBtnCallBack", key);
    }





    //-----------------视频尺寸更改--------------------
    public void UpdateVideoFrameSize(float marginTop, float marginLeft, float width, float height)
    {
        // Runs on the UI thread. Margins and width are truncated but height is rounded, so 99.6
        // gives a height of 100 but a width of 99.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    FrameLayout videoFrame = findViewById(com.unity3d.player.R.id.videoFrame);
                    ViewGroup.LayoutParams layoutParams = videoFrame.getLayoutParams();
                    // If videoFrame's params are not margin params, the call changes nothing.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

                        // setMarginStart sets the left margin in left-to-right layouts and the
                        // right margin in right-to-left ones.
                        marginLayoutParams.setMarginStart((int)marginLeft);
                        marginLayoutParams.topMargin = (int)marginTop;
                        marginLayoutParams.width = (int)width;
                        marginLayoutParams.height = Math.round(height);
                        // Setting the params again makes the new values take effect through a
                        // layout pass.
                        videoFrame.setLayoutParams(marginLayoutParams);
                    }
                }
                catch (Exception e) {
                    // 捕获异常并输出异常类型
                    System.out.println("发生了异常：" +  e.getMessage());
                }
            }
        });
    }
}
