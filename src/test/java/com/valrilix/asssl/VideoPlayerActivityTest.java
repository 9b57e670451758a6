/*
 * Starts the app through Robolectric as Android would from the manifest and checks each method the
 * game's scripts call on VideoPlayerActivity, judging results by views, shadow state and the
 * messages logged for Unity. The static helpers unityMessages, startGame and idle are also used by
 * the other test classes. Robolectric resets the log and package manager between tests, but static
 * fields of app classes persist.
 */
package com.valrilix.asssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The jobs the game's scripts run on VideoPlayerActivity, with the app started from its manifest. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** What reached the game through UnityPlayer.UnitySendMessage (logged at INFO), as "object.method: message". */
    static List<String> unityMessages() {
        // Only INFO entries under tag "Unity" count, so other levels under that tag are left out;
        // the list keeps logging order.
        return ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.type == Log.INFO)
                .map(log -> log.msg).collect(Collectors.toList());
    }

    static VideoPlayerActivity startGame() {
        // setup() runs create, start, resume and makes the activity visible, so its views exist on
        // return.
        return Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
    }

    static void idle() {
        // Runs everything queued on the main looper; needed after calls that post work to the UI
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setChannelMetaData(String channel) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", channel);
        // Writes straight into the installed package info, so the next GetChannelName read sees
        // the value without restarting anything.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /**
     * Starting creates MyApplication, points UnityPlayer.currentActivity at the activity and makes
     * a UnityPlayer view the first child of frameLayout.
     */
    @Test
    public void appStartPutsUnityViewInFrameLayout() {
        VideoPlayerActivity activity = startGame();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertSame(activity, UnityPlayer.currentActivity);
        FrameLayout frameLayout = activity.findViewById(R.id.frameLayout);
        assertTrue(frameLayout.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.findViewById(R.id.videoFrame) instanceof FrameLayout);
        assertFalse(activity.isFinishing());
    }

    /**
     * With FLAG_ACTIVITY_BROUGHT_TO_FRONT the activity finishes during start without building its
     * layout, so videoFrame is null.
     */
    @Test
    public void appStartBroughtToFrontFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.videoFrame));
    }

    /**
     * Destroying a middle activity leaves the top unchanged; destroying the newest falls back to
     * the one started before it, ending at the game.
     */
    @Test
    public void topActivityIsNewestLiveOne() {
        VideoPlayerActivity game = startGame();
        MyApplication app = (MyApplication) game.getApplication();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> third = Robolectric.buildActivity(Activity.class).setup();
        assertSame(third.get(), app.getTopActivity());

        second.destroy();
        assertSame(third.get(), app.getTopActivity());
        third.destroy();
        assertSame(game, app.getTopActivity());
    }

    /**
     * With no UMENG_CHANNEL meta-data the channel handed to Umeng is "OF".
     */
    @Test
    public void initUMConfigureGivesUmengTheChannel() {
        startGame().InitUMConfigure();

        assertTrue(UMConfigure.getInitStatus());
        assertEquals("OF", UMConfigure.sChannel);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
    }

    /**
     * Missing and empty meta-data both give the default; only a non-empty value replaces it.
     */
    @Test
    public void channelNameFromMetaDataElseDefault() {
        startGame();
        assertEquals("given", VideoPlayerActivity.GetChannelName("given"));

        setChannelMetaData("");
        assertEquals("given", VideoPlayerActivity.GetChannelName("given"));
        setChannelMetaData("store7");
        assertEquals("store7", VideoPlayerActivity.GetChannelName("given"));
    }

    /**
     * Both overloads send to the object and method they are given, the trailing "" changing
     * nothing. The JSON carries the not-supported, empty-id result, with keys in idsClass's field
     * order.
     */
    @Test
    public void deviceIdsGoToTheNamedUnityObject() {
        VideoPlayerActivity activity = startGame();
        String empty = "{\"support\":false,\"limit\":false,\"OAID\":\"\",\"VAID\":\"\",\"AAID\":\"\",\"OAID_New\":\"\"}";

        activity.GetDeviceIds(true, true, false, "IdsObject", "OnIds");
        activity.GetDeviceIds(true, true, false, "IdsObject2", "OnIds2", "");

        assertEquals(List.of("IdsObject.OnIds: " + empty, "IdsObject2.OnIds2: " + empty), unityMessages());
    }

    @Test
    public void certFromMissingAssetIsEmpty() {
        // A missing asset yields an empty string rather than an exception.
        assertEquals("", DemoHelper.loadPemFromAssetFile(startGame(), DemoHelper.ASSET_FILE_NAME_CERT));
    }

    /**
     * READ_PHONE_STATE is not granted at start. While the telephony shadow refuses the permission,
     * GetDeviceIdLow returns null instead of throwing; once the shadow allows it and the app holds
     * the permission, the device id set on the shadow comes back.
     */
    @Test
    public void deviceFacts() {
        VideoPlayerActivity activity = startGame();
        assertFalse(activity.isPermissionGranted(Manifest.permission.READ_PHONE_STATE));
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setReadPhoneStatePermission(false); // as Android 10 and later refuse ordinary apps
        assertNull(activity.GetDeviceIdLow());
        phone.setReadPhoneStatePermission(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(activity.isPermissionGranted(Manifest.permission.READ_PHONE_STATE));

        phone.setDeviceId("864000000000001");
        assertEquals("864000000000001", activity.GetDeviceIdLow());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", activity.GetAndroidId());
        assertEquals(3, activity.GetAppVersion());
        assertEquals(Build.VERSION.SDK_INT, activity.GetDeviceVersion());
    }

    /**
     * OpenOtherApk starts the launcher activity resolved for a MAIN/LAUNCHER intent limited to the
     * package, showing no toast; when nothing resolves it starts nothing and shows the
     * not-installed toast.
     */
    @Test
    public void taskControlAndOtherApps() {
        VideoPlayerActivity activity = startGame();
        activity.MoveTaskToBack();
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.other.game";
        launcher.activityInfo.name = "com.other.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game"), launcher);
        activity.OpenOtherApk("com.other.game");
        assertEquals("com.other.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.OpenOtherApk("com.not.installed");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
    }

    /**
     * xhdpi sets density 2, so the size 16 passed to ShowAdTips becomes a 32-pixel top margin.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void adTipsOverTheNewestOtherActivity() {
        VideoPlayerActivity game = startGame();
        // With the game the only activity, no tips view is added to it.
        game.ShowAdTips("tip");
        idle();
        assertNull(game.findViewById(12345));

        Activity ad = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty text adds nothing, even with another activity present.
        game.ShowAdTips("");
        idle();
        assertNull(ad.findViewById(12345));

        game.ShowAdTips("watch to earn", 16);
        idle();
        // The tips view lands in the newest activity that is not the game.
        ViewGroup tips = ad.findViewById(12345);
        assertEquals("watch to earn", ((TextView) tips.findViewById(R.id.tips_text_view)).getText().toString());
        View frame = tips.findViewById(R.id.frame_layout);
        assertEquals(32, ((FrameLayout.LayoutParams) frame.getLayoutParams()).topMargin);
    }

    @Test
    public void videoFrameVisibilitySizeAndOrder() {
        VideoPlayerActivity activity = startGame();
        FrameLayout videoFrame = activity.findViewById(R.id.videoFrame);
        ViewGroup root = (ViewGroup) videoFrame.getParent();

        activity.SetVideoFrameVisiable(false);
        assertEquals(View.GONE, videoFrame.getVisibility());
        activity.SetVideoFrameVisiable(true);
        assertEquals(View.VISIBLE, videoFrame.getVisibility());

        // The first argument becomes the top margin and the second the start margin.
        activity.UpdateVideoFrameSize(10f, 20f, 300.6f, 400.6f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoFrame.getLayoutParams();
        assertEquals(10, params.topMargin);
        assertEquals(20, params.getMarginStart());
        assertEquals(300, params.width);
        assertEquals(401, params.height);

        // The last child of a ViewGroup is drawn on top and offered touches first, so false raises
        // frameLayout above videoFrame and true raises videoFrame.
        activity.SetNativeTouch(false);
        assertSame(activity.findViewById(R.id.frameLayout), root.getChildAt(root.getChildCount() - 1));
        activity.SetNativeTouch(true);
        assertSame(videoFrame, root.getChildAt(root.getChildCount() - 1));
    }

    /**
     * Buttons are keyed by the first argument: a repeated key re-lays out the existing Button
     * instead of adding one, taking its width from the second argument (100) and its top margin
     * from the fifth (6). A tap sends the key to ATSDKComponent.SimulateBtnCallBack.
     */
    @Test
    public void nativeButtonReusedPerKeyAndClickReachesUnity() {
        VideoPlayerActivity activity = startGame();
        FrameLayout videoFrame = activity.findViewById(R.id.videoFrame);

        activity.AddNativeButton("skipKey", 120.9f, 60f, 30f, 40f);
        activity.AddNativeButton("skipKey", 100f, 50f, 5f, 6f);
        assertEquals(1, videoFrame.getChildCount());
        Button button = (Button) videoFrame.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertEquals(100, params.width);
        assertEquals(6, params.topMargin);

        activity.AddNativeButton("otherKey", 10f, 10f, 0f, 0f);
        assertEquals(2, videoFrame.getChildCount());
        button.performClick();
        assertEquals(List.of("ATSDKComponent.SimulateBtnCallBack: skipKey"), unityMessages());
    }
}
