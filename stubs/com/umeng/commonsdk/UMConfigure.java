// Stand-in for the Umeng common SDK set-up (a remote analytics service): records whether it was initialised.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** True once the full init has run. */
    public static boolean isInit;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit " + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + appKey + " channel=" + channel);
        isInit = true;
    }
}
