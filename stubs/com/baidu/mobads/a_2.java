// Stand-in for the Baidu ad SDK's banner view (an ad service): no network; once attached it reports
// ready, or failed without ids, and shows a plain "广告" bar whose "×" closes it.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class a_2 extends LinearLayout {

    private static String appSid;
    private final String placeId;
    private b_2 listener;
    private boolean requested;

    /** Sets the app id that every banner uses. */
    public static void e(Context context, String appId) {
        appSid = appId;
    }

    public a_2(Context context, String placeId) {
        super(context);
        this.placeId = placeId;
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.BLACK);
        label.setOnClickListener(v -> listener.c(new JSONObject()));
        addView(label);
        TextView close = new TextView(context);
        close.setText(" × ");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> listener.e(new JSONObject()));
        addView(close);
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (requested) {
            return;
        }
        requested = true;
        post(() -> {
            if (TextUtils.isEmpty(appSid) || TextUtils.isEmpty(placeId)) {
                listener.onAdFailed("no app or place id");
            } else {
                listener.b(new JSONObject());
            }
        });
    }
}
