// Stand-in for the Baidu ad SDK's splash ad (an ad service): no network; it loads and presents a plain
// "广告" panel in the container, then dismisses it after three seconds, or fails without ids.
package com.baidu.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class h_2 {

    private static String appSid;

    /** Sets the app id that every splash uses. */
    public static void j(Activity activity, String appId) {
        appSid = appId;
    }

    public h_2(Activity activity, ViewGroup container, i_2 listener, String placeId, boolean canClick) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appSid) || TextUtils.isEmpty(placeId)) {
            handler.post(() -> listener.onAdFailed("no app or place id"));
            return;
        }
        handler.post(() -> {
            listener.b();
            TextView panel = new TextView(activity);
            panel.setText("广告");
            panel.setGravity(Gravity.CENTER);
            panel.setBackgroundColor(Color.rgb(255, 224, 130));
            panel.setTextColor(Color.BLACK);
            if (canClick) {
                panel.setOnClickListener(v -> listener.onAdClick());
            }
            container.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.c();
            handler.postDelayed(listener::a, 3000);
        });
    }
}
