/*
 * Collects device advertising identifiers and reports them to Unity as JSON. getDeviceIds sets up
 * the certificate, starts an OAIDHelper lookup that fills normalOAID asynchronously, then
 * initializes MdidSdkHelper with this object as listener. onSupport builds an idsClass from the
 * supplier and normalOAID and sends it to the target named by the static GameObjectName and
 * CallBackFuncName. Those two statics are shared by every instance and are overwritten by each
 * constructor call.
 */
package com.valrilix.asssl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.google.gson.Gson;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.valrilix.asssl.utils.idsClass;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DemoHelper implements IIdentifierListener
{
    
    public static final String TAG = "DemoHelper";        //客户端自己的日志TAG
    public static final int HELPER_VERSION_CODE = 20240310; //与最新的 SDK 中的 VERSION_CODE 保持一致，Demo打Log检测SDK与DEMO版本是否对应。
    private boolean isCertInit = false;
    /**
     * Stays empty until the OAID callback delivers a value not starting with "00000". onSupport
     * sends whatever it holds at that moment, so OAID_New can be empty if the lookup has not
     * finished.
     */
    private String normalOAID = "";
    
    
    public static String GameObjectName = "GameObjectName";
    public static String CallBackFuncName = "WXPayCallback";
    //构造函数
    public DemoHelper(String _GameObjectName, String _CallBackFuncName)
    {
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE)
        {
            Log.w(TAG, "SDK version not match.");
        }
        
        // These are static, so the last helper constructed decides where the onSupport of every
        // instance sends its result.
        GameObjectName = _GameObjectName;
        CallBackFuncName = _CallBackFuncName;
    }
    
    public boolean isSDKLogOn = true;         //是否打开了SDK自带Log
    public static final String ASSET_FILE_NAME_CERT = "com.valrilix.asssl.cert.pem";//证书在assets目录中的位置
    
    
    public void getDeviceIds(Context cxt, boolean useOAID, boolean useVAID, boolean useAAID, String certStr)
    {
        // Certificate setup is retried on each call until it succeeds and is skipped after that.
        // An empty certStr means the PEM is read from the assets file instead.
        if (!isCertInit)
        {
            // Only Error is caught here; an Exception from InitCert would propagate out of
            // getDeviceIds.
            try
            {
                // set certificate first
                isCertInit = MdidSdkHelper.InitCert(cxt, certStr.equals("")? loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT):certStr);
            }
            catch (Error e)
            {
                e.printStackTrace();
            }
            
            if (!isCertInit)
            {
                //must have this log, please set cert first
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
    
        //获取OAID
        OAIDHelper helper = new OAIDHelper();
        // The OAID result arrives asynchronously through this listener, separately from the
        // InitSdk result below. Errors are ignored and leave normalOAID unchanged.
        helper.getOaid(cxt, new IGetter()
        {
            @Override public void onOAIDGetComplete(String oaid)
            {
                if(!TextUtils.isEmpty(oaid))
                {
                    if(oaid.startsWith("00000"))//00000开头：通过部分厂商联合OAID系统接口生成，并非标准OAID
                    {
                    }
                    else
                    {
                        normalOAID = oaid;
                    }
                    
                }
            }
       
            @Override public void onOAIDGetError(ErrorCode error, Exception e)
            {
                
            }
        });
    
    
        
        try
        {
            MdidSdkHelper.setGlobalTimeout(5000);  //单位 ms，超时时间根据业务场景调整。
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
        
        // Stays 0 if InitSdk throws an Error, which ends in the unknown-code branch without any
        // call to onSupport.
        int errCode  = 0;
        try
        {
            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, useOAID, useVAID, useAAID, this);
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
        
        // For the failure codes a newly built IdSupplierImpl is passed to onSupport directly, so
        // Unity still receives a JSON report when the identifiers cannot be read.
        IdSupplierImpl _IdSupplier = new IdSupplierImpl();
        
        if (errCode == 1008616)               //证书文件异常
        {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_IdSupplier);
        }
        else if (errCode == 1008612)    //不支持的设备
        {
            Log.w(TAG, "device not supported");
            onSupport(_IdSupplier);
        }
        else if (errCode == 1008613)     //加载配置文件出错
        {
            Log.w(TAG, "failed to load config file");
            onSupport(_IdSupplier);
        }
        else if (errCode == 1008611)       //不支持的设备厂商
        {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_IdSupplier);
        }
        else if (errCode == 1008614)        //获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
        {
            Log.i(TAG, "result delay (async)");
            //该情况下，需要在回调函数里面获取id
        }
        else if (errCode == 1008615)        //HelperSDK本地调用异常
        {
            Log.w(TAG, "sdk call error");
            onSupport(_IdSupplier);
        }
        else if (errCode == 1008610) {
            // This method makes no onSupport call in the sync case or the unknown-code case.
            Log.i(TAG, "result ok (sync)");
            // 同步情况
        }
        else
        {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
        
    }
    
    
    @Override
    public void onSupport(IdSupplier _supplier)
    {
        // A null supplier ends the call without sending anything to Unity.
        if (_supplier == null)
        {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        idsClass _idsStruct = new idsClass();
        
        _idsStruct.support = _supplier.isSupported();
        _idsStruct.limit = _supplier.isLimited();
        _idsStruct.OAID = _supplier.getOAID();
        _idsStruct.VAID = _supplier.getVAID();
        _idsStruct.AAID = _supplier.getAAID();
        _idsStruct.OAID_New = normalOAID;
    
        // Gson turns the idsClass fields into one JSON object string.
        Gson gson = new Gson();
        String idsJson = gson.toJson(_idsStruct);
        
        //可能运行在工作线程中
        Log.d(TAG, "onSupport: ids: \n" + idsJson);
    
        UnityPlayer.UnitySendMessage(GameObjectName, CallBackFuncName,idsJson);
    }

    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // Each line is joined again with '\n', so a file without a final newline gains one:
            // "A\nB" comes back as "A\nB\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            // On a read failure the empty string is returned, and getDeviceIds then passes it to
            // InitCert.
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
