/*
 * Plays WeChat's side on the device: installWechat registers a com.tencent.mm package carrying
 * WECHAT_CERT, the tests read back the intent the app started toward WeChat, and reply then
 * launches WXEntryActivity as WeChat would with the answer. Answers reach Unity through the object
 * and method names that LoginWechat and WXShareText hand to WXEntryActivity.
 */
package com.valrilix.asssl;

import static com.valrilix.asssl.VideoPlayerActivityTest.startGame;
import static com.valrilix.asssl.VideoPlayerActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.valrilix.asssl.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat setup, login and share, with replies coming back through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {
    /** The signing certificate the WeChat SDK accepts for package com.tencent.mm. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        // The signature set here is what the package manager reports for com.tencent.mm from then
        // on, so IsWechatInstalled sees it without restarting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static VideoPlayerActivity startWithWechat() {
        installWechat();
        VideoPlayerActivity activity = startGame();
        activity.WechatInit("wx0123456789abcdef");
        return activity;
    }

    /** The request the app just sent to WeChat, as WeChat's entry activity receives it. */
    private static Bundle sentRequest(VideoPlayerActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // request; with nothing started this throws NullPointerException.
        return shadowOf(activity.getApplication()).getNextStartedActivity().getExtras();
    }

    /** Starts WXEntryActivity as WeChat does with its reply. */
    private static WXEntryActivity reply(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response fields; the extras added below present com.tencent.mm as
        // the sender, and with them the SDK in WXEntryActivity.handleIntent accepts the reply and
        // calls onResp.
        resp.toBundle(extras);
        String appPackage = "com.tencent.mm";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", b.a(null, sdkVersion, appPackage));
        // setup() runs onCreate, which handles the reply at once, so the Unity message is already
        // logged when this returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * Installing WeChat after WechatInit is enough: the check reads the package manager on each
     * call, with no new WechatInit.
     */
    @Test
    public void wechatInstalledOnlyWithWechatsCertificate() {
        VideoPlayerActivity activity = startGame();
        activity.WechatInit("wx0123456789abcdef");
        assertFalse(activity.IsWechatInstalled());

        installWechat();
        assertTrue(activity.IsWechatInstalled());
    }

    /**
     * LoginWechat sends the given state with scope snsapi_userinfo. Gson writes SendAuth.Resp's
     * own fields, code and state, before BaseResp's, and errCode is 0 when left unset.
     */
    @Test
    public void loginSendsStateAndReplyReachesUnity() {
        VideoPlayerActivity activity = startWithWechat();
        activity.LoginWechat("player", "state-17", "LoginObject", "OnLogin");
        SendAuth.Req sent = new SendAuth.Req(sentRequest(activity));
        assertEquals("state-17", sent.state);
        assertEquals("snsapi_userinfo", sent.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-9";
        resp.state = "state-17";
        WXEntryActivity entry = reply(resp);

        String message = unityMessages().get(0);
        assertTrue(message, message.startsWith("LoginObject.OnLogin: {\"code\":\"auth-code-9\",\"state\":\"state-17\""));
        assertTrue(message, message.contains("\"errCode\":0"));
        assertTrue(entry.isFinishing());
    }

    /**
     * Gson leaves out null fields such as errStr, so a cancelled share reaches Unity as errCode -2
     * alone.
     */
    @Test
    public void shareTextSendsItAndReplyReachesUnity() {
        VideoPlayerActivity activity = startWithWechat();
        activity.WXShareText(SendMessageToWX.Req.WXSceneTimeline, "come play", "ShareObject", "OnShare");
        SendMessageToWX.Req sent = new SendMessageToWX.Req();
        sent.fromBundle(sentRequest(activity));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("come play", ((WXTextObject) sent.message.mediaObject).text);

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(resp);

        assertEquals(List.of("ShareObject.OnShare: {\"errCode\":-2}"), unityMessages());
    }
}
