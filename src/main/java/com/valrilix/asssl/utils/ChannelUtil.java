/*
 * Returns one meta-data string from the app's own package entry, or the caller's default when the
 * package lookup fails, no meta-data bundle exists, or the value is null or empty.
 */
package com.valrilix.asssl.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the app's distribution channel from the application's meta-data "UMENG_CHANNEL", the
 * channel Umeng is told. A channel build sets it; without it the caller's default is returned.
 */
public class ChannelUtil
{
    public static String GetChannelName(Context context, String defaultValue)
    {
        try
        {
            // GET_META_DATA is required here, because without it metaData stays null and the
            // default would always win.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return TextUtils.isEmpty(channel) ? defaultValue : channel;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return defaultValue;
        }
    }
}
