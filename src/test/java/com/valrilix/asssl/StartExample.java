/*
 * Builds VideoPlayerActivity once and runs the game's calls in sequence through step, which runs a
 * call, drains the main looper and then prints the call's label followed by the Unity messages
 * that arrived since the previous step.
 */
package com.valrilix.asssl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches the app from its manifest under Robolectric, then this plays the
 * Unity engine's part, calling VideoPlayerActivity as the game's scripts do and printing what goes
 * back to the game. Run with: mvn -q test -Dtest=StartExample. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Index of the first logged message not yet printed; it only grows, so each step prints just
     * what its own call added.
     */
    private int printed;

    private void step(String call, Runnable script) {
        script.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game calls " + call);
        var messages = VideoPlayerActivityTest.unityMessages();
        for (; printed < messages.size(); printed++) {
            System.out.println("    UnitySendMessage " + messages.get(printed));
        }
    }

    @Test
    public void playTheGamesPart() {
        VideoPlayerActivity game = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        System.out.println("started " + game.getApplication().getClass().getSimpleName() + " and " + game.getLocalClassName());
        // A label that holds a return value is built before step runs, so the method already ran
        // and the Runnable is empty.
        step("GetChannelName(\"OF\") = " + VideoPlayerActivity.GetChannelName("OF"), () -> { });
        step("InitCSJSDK()", game::InitCSJSDK);
        step("SetVideoFrameVisiable(true)", () -> game.SetVideoFrameVisiable(true));
        step("HideVideoInfoIcon(true)", () -> game.HideVideoInfoIcon(true));
        step("AddNativeButton(\"skip\", 200, 80, 40, 60) and a tap", () -> {
            // The tap goes to videoFrame's child at index 1, because the content SDK start earlier
            // in the sequence left a child at index 0.
            game.AddNativeButton("skip", 200, 80, 40, 60);
            ((FrameLayout) game.findViewById(R.id.videoFrame)).getChildAt(1).performClick();
        });
        step("GetDeviceIds(true, true, false, \"DeviceInfo\", \"OnDeviceIds\")",
                () -> game.GetDeviceIds(true, true, false, "DeviceInfo", "OnDeviceIds"));
        step("GetNativeAdHigh() = " + game.GetNativeAdHigh(), () -> { });
    }
}
