// Stand-in for the Umeng online-config SDK (a remote service): parameters come from the app's
// SharedPreferences "umeng_online_config", where the real SDK caches what it fetched.
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * The cached value of the parameter, or null when none was stored.
     */
    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * There is no config server here: the cached parameters stay as they are.
     */
    public void updateOnlineConfig(Context context) {
        Log.d("OnlineConfigAgent", "update skipped, no config server");
    }
}
