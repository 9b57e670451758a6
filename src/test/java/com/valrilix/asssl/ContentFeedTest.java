/*
 * Checks VideoPlayerActivity's content-feed and ad hooks by their effects: the views placed in
 * videoFrame and the lines logged as sent to Unity. Activity start, looper draining and the
 * message log come from VideoPlayerActivityTest; startFeed adds the content SDK start so a feed
 * fragment exists, and pager and userDataShown walk that fragment's views by resource id.
 */
package com.valrilix.asssl;

import static com.valrilix.asssl.VideoPlayerActivityTest.idle;
import static com.valrilix.asssl.VideoPlayerActivityTest.startGame;
import static com.valrilix.asssl.VideoPlayerActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.R;
import com.windmill.sdk.NativeAdUnitySupport;
import com.windmill.sdk.natives.WMNativeAdContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ad and content SDK jobs: start, the feed in videoFrame, its user-data views and its events. */
@RunWith(RobolectricTestRunner.class)
public class ContentFeedTest {
    /**
     * Walked in order, each id looked up inside the view found for the previous one; GetFragmentId
     * logs this same path.
     */
    private static final int[] PAGER_PATH = {2131232397, 2131232506, 2131232504};
    /**
     * Looked up inside every page of the pager; both are counted per page.
     */
    private static final int[] USER_DATA_IDS = {2131232440, 2131232418};

    /**
     * These two statics outlive a single test, so without this reset the next test could start
     * with page changes hiding user data or with an ad container already set.
     */
    @After
    public void resetSharedState() {
        VideoPlayerActivity.ISHide_DPInfo = false;
        NativeAdUnitySupport.getInstance().container = null;
    }

    /**
     * idle() drains the main looper so anything InitDPHolder queued has run before a test reads
     * dpWidget.
     */
    private static VideoPlayerActivity startFeed() {
        VideoPlayerActivity activity = startGame();
        activity.InitDPHolder();
        idle();
        return activity;
    }

    /**
     * If any id on the path is missing, findViewById returns null and the next step throws
     * NullPointerException.
     */
    private static ViewGroup pager(VideoPlayerActivity activity) {
        View view = activity.dpWidget.getFragment2().getView();
        for (int id : PAGER_PATH) {
            view = view.findViewById(id);
        }
        return (ViewGroup) view;
    }

    /**
     * Each page adds 0, 1 or 2, so the 6 the tests expect means three pages with both views
     * showing and 0 means every one is hidden.
     */
    private static int userDataShown(VideoPlayerActivity activity) {
        ViewGroup pager = pager(activity);
        int shown = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            for (int id : USER_DATA_IDS) {
                shown += pager.getChildAt(i).findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
        }
        return shown;
    }

    /**
     * The ad SDK start is reported before the content SDK start, both through the same
     * InitDPCallback method.
     */
    @Test
    public void initCSJSDKStartsAdSdkThenContentSdk() {
        startGame().InitCSJSDK();
        idle();

        assertEquals(List.of("ATSDKComponent.InitDPCallback: InitCSJSuccess", "ATSDKComponent.InitDPCallback: InitSuccess"),
                unityMessages());
    }

    /**
     * DPHolderInit reports only the content SDK start and leaves dpWidget set.
     */
    @Test
    public void networkInitOf22StartsContentSdk() {
        VideoPlayerActivity activity = startGame();
        activity.DPHolderInit();
        idle();

        assertEquals(List.of("ATSDKComponent.InitDPCallback: InitSuccess"), unityMessages());
        assertTrue(activity.dpWidget != null);
    }

    /**
     * The feed fragment exists hidden right after start, and its root view is a direct child of
     * videoFrame.
     */
    @Test
    public void contentSdkStartPutsHiddenFeedInVideoFrame() {
        VideoPlayerActivity activity = startFeed();

        assertTrue(DPHolder.isDPStarted);
        assertEquals(List.of("ATSDKComponent.InitDPCallback: InitSuccess"), unityMessages());
        Fragment feed = activity.dpWidget.getFragment2();
        assertTrue(feed.isHidden());
        assertSame(activity.findViewById(R.id.videoFrame), feed.getView().getParent());
    }

    /**
     * Showing unhides the fragment as well as the frame; hiding hides the fragment and sets
     * videoFrame to GONE.
     */
    @Test
    public void videoFrameShowsAndHidesFeed() {
        VideoPlayerActivity activity = startFeed();
        Fragment feed = activity.dpWidget.getFragment2();

        activity.SetVideoFrameVisiable(true);
        idle();
        assertFalse(feed.isHidden());
        assertEquals(View.VISIBLE, feed.getView().getVisibility());

        activity.SetVideoFrameVisiable(false);
        idle();
        assertTrue(feed.isHidden());
        assertEquals(View.GONE, activity.findViewById(R.id.videoFrame).getVisibility());
    }

    /**
     * No idle() between the calls: HideVideoInfoIcon changes the pages' views at once.
     */
    @Test
    public void hideVideoInfoIconHidesThenShowsUserDataInEveryPage() {
        VideoPlayerActivity activity = startFeed();
        assertEquals(6, userDataShown(activity));

        activity.HideVideoInfoIcon(true);
        assertEquals(0, userDataShown(activity));
        activity.HideVideoInfoIcon(false);
        assertEquals(6, userDataShown(activity));
    }

    /**
     * Index 0 of the log is the content SDK start, so the video events are read at 1 and 2. In the
     * expected JSON the event's own entries and callBackKey appear in alphabetical key order.
     */
    @Test
    public void feedEventsReachUnityAndPageChangeHidesUserData() {
        VideoPlayerActivity activity = startFeed();
        VideoPlayerActivity.ISHide_DPInfo = true;
        DPDrawListenerCtrl listener = new DPDrawListenerCtrl();
        listener.videoActivity = activity;
        Map<String, Object> video = new HashMap<>();
        video.put("group_id", 42);

        listener.onDPVideoPlay(video);
        assertEquals("ATSDKComponent.DPVideoCallBack: {\"callBackKey\":\"onDPVideoPlay\",\"group_id\":42}",
                unityMessages().get(1));

        assertEquals(6, userDataShown(activity));
        // With ISHide_DPInfo true, a page change hides the user data on every page.
        listener.onDPPageChange(1, new HashMap<>());
        assertEquals(0, userDataShown(activity));
        assertEquals("ATSDKComponent.DPVideoCallBack: {\"callBackKey\":\"onDPPageChange\"}", unityMessages().get(2));
    }

    /**
     * The ad listener needs no activity; an empty event map yields a message holding only
     * callBackKey.
     */
    @Test
    public void adEventsReachUnity() {
        DPAdListenerCtrl listener = new DPAdListenerCtrl();
        Map<String, Object> ad = new HashMap<>();
        ad.put("ad_id", "7");

        listener.onDPAdShow(ad);
        listener.onDPAdPlayStart(new HashMap<>());

        assertEquals(List.of("ATSDKComponent.DPAdCallBack: {\"ad_id\":\"7\",\"callBackKey\":\"onDPAdShow\"}",
                "ATSDKComponent.DPAdCallBack: {\"callBackKey\":\"onDPAdPlayStart\"}"), unityMessages());
    }

    @Test
    public void viewIdToolsLogPathsAndHideByPath() {
        VideoPlayerActivity activity = startFeed();
        activity.SetVideoFrameVisiable(true);
        idle();
        DPDrawListenerCtrl listener = new DPDrawListenerCtrl();
        listener.videoActivity = activity;

        // The logged path joins each id with a leading '|', one per level walked.
        listener.GetFragmentId();
        assertTrue(ShadowLog.getLogsForTag(DPDrawListenerCtrl.TAG).stream().anyMatch(log ->
                log.msg.equals("XXXXXXXX  GetFragmentId View ID = |2131232397|2131232506|2131232504")));

        // TestHideFragment walks the given path from the fragment's root and sets only the last
        // view found to GONE.
        DPDrawListenerCtrl.TestHideFragment(activity.dpWidget.getFragment2().getView(), PAGER_PATH);
        assertEquals(View.GONE, pager(activity).getVisibility());
    }

    /**
     * GetNativeAdHigh gives -1 while no native ad container is set.
     */
    @Test
    public void nativeAdHighFromUnitysThread() throws InterruptedException {
        VideoPlayerActivity activity = startGame();
        assertEquals(-1, activity.GetNativeAdHigh());
        WMNativeAdContainer ad = new WMNativeAdContainer(activity);
        // Laid out from top 0 to bottom 250, so the container's height, and the expected answer,
        // is 250.
        ad.layout(0, 0, 300, 250);
        NativeAdUnitySupport.getInstance().container = ad;

        int[] high = {0};
        // The call runs off the main thread, and its result comes back through the one-element
        // array.
        Thread unity = new Thread(() -> high[0] = activity.GetNativeAdHigh());
        unity.start();
        // Alternating idle() with a 10 ms join lets anything the call queues on the main looper
        // run while the worker waits, instead of blocking on a join alone.
        while (unity.isAlive()) {
            idle();
            unity.join(10);
        }
        assertEquals(250, high[0]);
    }
}
