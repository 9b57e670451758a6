/*
 * Forwards ad events from the content SDK to Unity. Each forwarding callback tags the SDK's map
 * with a callBackKey naming the event, serializes it with Gson and sends it to the DPAdCallBack
 * method of the ATSDKComponent object. When videoActivity is set, play-start and play-continue
 * also call its DPUserDataVisible(false). The field stays null until the owner assigns it.
 */
package com.valrilix.asssl;

import com.bytedance.sdk.dp.IDPAdListener;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class DPAdListenerCtrl extends IDPAdListener
{
    public static final String TAG = "DPAdListenerCtrl";
    
    public VideoPlayerActivity videoActivity;
    
    @Override
    public void onDPAdRequest(Map<String, Object> map)
    {
        // The key is written into the SDK's own map, so the map the caller passed in is changed.
        // On the Unity side, callBackKey tells the events apart.
        map.put("callBackKey","onDPAdRequest");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPAdCallBack", jsonString);
    }
    
    @Override
    public void onDPAdShow(Map<String, Object> map)
    {
        map.put("callBackKey","onDPAdShow");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPAdCallBack", jsonString);
    }
    
    @Override
    public void onDPAdPlayStart(Map<String, Object> map)
    {

        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }

        map.put("callBackKey","onDPAdPlayStart");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPAdCallBack", jsonString);
    }
    
    @Override
    public void onDPAdPlayComplete(Map<String, Object> map)
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
    }
    
    @Override
    public void onDPAdClicked(Map<String, Object> map)
    {
        map.put("callBackKey","onDPAdClicked");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPAdCallBack", jsonString);
    }
    
    @Override
    public void onDPAdPlayContinue(Map<String, Object> map)
    {
        // Play-continue only hides the user data and sends no message to Unity.
        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }
    }
}
