/*
 * Relays draw-video feed events to Unity and carries debugging helpers for the feed's view tree.
 * Most callbacks put a callBackKey into the event map, turn it into JSON with Gson and send it to
 * ATSDKComponent.DPVideoCallBack. Refresh, page change, request success and seek first call
 * videoActivity.DPUserDataVisible(false) when videoActivity has been assigned. GetFragmentId walks
 * the view of the widget's fragment through getAllChildViewIds and the recursive collectViewIds,
 * and logs each visible view that has an id together with its path of parent ids.
 */
package com.valrilix.asssl;

import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPDrawListenerCtrl extends IDPDrawListener
{
    
    
    /**
     * Follows viewIds as a chain: each id is looked up inside the view found for the previous one,
     * and only the last view found is hidden. For ids {a, b} it finds a under view, then b under
     * a, and sets b to GONE.
     */
    public static void TestHideFragment(View view, int[] viewIds)
    {
        for (int viewId : viewIds)
        {
            view = view.findViewById(viewId);
        }
        // 隐藏最后一个视图
        view.setVisibility(View.GONE);
    }
    
    public static final String TAG = "DPDrawListenerCtrl";
    
    public VideoPlayerActivity videoActivity;
    
    @Override
    public void onDPRefreshFinish()
    {
        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }
        
        // The SDK passes no map for this event, so a new map holds just the key and the JSON sent
        // is {"callBackKey":"onDPRefreshFinish"}.
        Map<String, Object> map = new HashMap<>();
        map.put("callBackKey", "onDPRefreshFinish");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }
    
    @Override
    public void onDPPageChange(int position, Map<String, Object> map)
    {
        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }

        
        // position is not added to the map, so Unity sees only the entries the SDK put there plus
        // callBackKey.
        map.put("callBackKey","onDPPageChange");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }
    
    @Override
    public void onDPVideoPlay(Map<String, Object> map)
    {
        map.put("callBackKey","onDPVideoPlay");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }
    
    @Override
    public void onDPVideoPause(Map<String, Object> map)
    {
        map.put("callBackKey","onDPVideoPause");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }

    @Override
    public void onDPVideoContinue(Map<String, Object> map)
    {
        Log.v(TAG,"XXXXXXXX  onDPVideoContinue ");

        map.put("callBackKey","onDPVideoContinue");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }

    @Override
    public void onDPVideoCompletion(Map<String, Object> map)
    {
        map.put("callBackKey","onDPVideoCompletion");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }
    
    @Override
    public void onDPVideoOver(Map<String, Object> map)
    {
        map.put("callBackKey","onDPVideoOver");
        Gson gson = new Gson();
        String jsonString = gson.toJson(map);
        UnityPlayer.UnitySendMessage("ATSDKComponent", "DPVideoCallBack", jsonString);
    }
    
    @Override
    public void onDPPageStateChanged(DPPageState dpPageState)
    {

    }
    

    @Override
    public void onDPListDataChange(Map<String, Object> map)
    {
        Log.v(TAG,"XXXXXXXX  onDPListDataChange ");
    }

    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list)
    {
        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }
    }

    @Override
    public void onDPSeekTo(int position, long time)
    {
        Log.v(TAG,"XXXXXXXX  onDPSeekTo = ");
        if(videoActivity != null)
        {
            videoActivity.DPUserDataVisible(false);
        }
    }
    
    public void GetFragmentId()
    {
        // Reads videoActivity.dpWidget directly, so videoActivity must be set and its widget built
        // before this is called.
        Fragment _Fragment = videoActivity.dpWidget.getFragment2();
        Log.v(TAG,"XXXXXXXX  GetFragmentId ");
        if(_Fragment != null)
        {
            List<String> viewIds = getAllChildViewIds(_Fragment.getView());
            for (String viewId : viewIds) {
                Log.v(TAG, "XXXXXXXX  GetFragmentId View ID = " + viewId);
            }
        }
    }

    /**
     * Starts the walk at depth 1 with a depth limit of 15 and an empty path prefix. A null root
     * gives an empty list.
     */
    private List<String> getAllChildViewIds(View rootView) {
        List<String> viewIds = new ArrayList<>();
        if (rootView != null) {
            // 调用递归方法开始遍历
            collectViewIds(rootView, viewIds,"",1,15);
        }
        return viewIds;
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped together with its whole subtree. A
     * view with an id is recorded as its parent path plus "|" and its own id; a root with id 100
     * and a child with id 200 give "|100" and "|100|200".
     */
    private void collectViewIds(View view, List<String> viewIds,String preViewId,int curItemDepth,int maxItemDepth) {

        if(view.getVisibility() != View.VISIBLE)
            return;
        
        if (view.getId() != View.NO_ID)
        {
            String viewIdString = preViewId + "|" + view.getId();
            viewIds.add(viewIdString);
            Log.v(TAG,viewIdString + " XXXXXXXX  viewType = " + view.getClass().getSimpleName());
        }

        // A view is recorded before this check, but its children are visited only while
        // curItemDepth is at most maxItemDepth. Starting at 1 with a limit of 15, the deepest
        // views recorded are at depth 16.
        if(maxItemDepth < curItemDepth)
            return;
            
        curItemDepth = curItemDepth + 1;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                // The path passed down always adds this view's id, even View.NO_ID (-1) when it
                // has none, so paths below containers without an id contain -1 entries.
                collectViewIds(childView, viewIds,preViewId + "|" + view.getId(),curItemDepth,maxItemDepth);
            }
        }
    }
}
