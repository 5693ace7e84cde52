/*
 * Baidu banner agent. show builds an a_2 view for the configured banner id and routes its listener
 * callbacks to the AdAgent listener. It then adds the view, hidden and horizontally centred, to
 * the container passed in.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.a_2;
import com.baidu.mobads.b_2;

import org.json.JSONObject;

import cn.valleria.kkcore.ad.AdIdConfig;
import cn.valleria.kkcore.ad.agent.AdAgent;

/**
 * 百度 Banner 广告
 */
public class BaiduBannerAgent extends AdAgent {

    private a_2 bannerView;

    @Override
    public void show(Context appContext, Activity activity, AdIdConfig idConfig, ViewGroup banner) {
        // Returns without adding a view or calling the listener if either id is missing, so the
        // caller then gets no callback at all.
        if (idConfig.getBaiduAppId() == null || idConfig.getBaiduBannerId() == null) {
            return;
        }

        a_2.e(activity, idConfig.getBaiduAppId());
        bannerView = new a_2(activity, idConfig.getBaiduBannerId());
        // Only b, e and onAdFailed forward to the AdAgent listener (onAdLoaded, onAdShown and
        // onAdFailed); a, c and d do nothing.
        bannerView.setListener(new b_2() {
            @Override
            public void a(a_2 adView) { }

            @Override
            public void b(JSONObject jsonObject) {
                if (listener != null) {
                    // Passes the bannerView field, which holds the view made by the latest show
                    // call on this agent.
                    listener.onAdLoaded(bannerView);
                }
            }

            @Override
            public void c(JSONObject jsonObject) { }

            @Override
            public void d() { }

            @Override
            public void e(JSONObject jsonObject) {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });

        // These are RelativeLayout params, so the centring rule only takes effect when the banner
        // container is a RelativeLayout.
        RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerView.setLayoutParams(adLayout);
        // This class never makes the view visible. It stays GONE unless whoever receives it
        // through onAdLoaded shows it.
        bannerView.setVisibility(View.GONE);

        banner.addView(bannerView);
    }
}
