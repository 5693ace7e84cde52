/*
 * Baidu splash agent. attach initialises with the app id, then creates an h_2 splash ad in the
 * given container with a listener. Callback a and onAdFailed forward to the SplashListener and end
 * the splash through jumpToMain. The isResumed flag holds back the jump after a dismissal until
 * the host activity is in the foreground.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.h_2;
import com.baidu.mobads.i_2;

import cn.valleria.kkcore.ad.AdIdConfig;
import cn.valleria.kkcore.ad.agent.SplashAgent;

public class BaiduSplashAgent extends SplashAgent {

    /**
     * False after onPause and true after onResume. While paused, jumpWhenReady also sets it true
     * to mark that a jump is pending for the next onResume.
     */
    private boolean isResumed = false;

    @Override
    public void attach(Activity activity, ViewGroup banner, AdIdConfig idConfig) {
        super.attach(activity, banner, idConfig);

        h_2.j(activity, idConfig.getBaiduAppId());

        String baiduSplashId = idConfig.getBaiduSplashId();
        // Without a splash id no ad object is created and the splash ends at once.
        if (baiduSplashId == null) {
            jumpToMain("baidu-appId or placeId is null");
            return;
        }

        i_2 splashListener = new i_2() {
            @Override
            public void b() {
                Log.i("RSplashActivity", "onADLoaded");
            }

            @Override
            public void a() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                Log.i("RSplashActivity", "onAdDismissed");
                // Goes through jumpWhenReady rather than jumpToMain, so a dismissal while the host
                // is paused waits for the next onResume.
                jumpWhenReady();
            }

            @Override
            public void onAdFailed(String reason) {
                if (listener != null) {
                    listener.onAdFailed();
                }
                Log.i("RSplashActivity", "onAdFailed");
                // A failure jumps at once, whatever the pause state.
                jumpToMain("baidu-AdFailed-" + reason);
            }

            @Override
            public void c() {
                if (listener != null) {
                    listener.onAdPresent();
                }
                Log.i("RSplashActivity", "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
            }
        };
        new h_2(activity, banner, splashListener, baiduSplashId, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tested before the flag is set. Right after onPause it is false, so true here means a
        // dismissal arrived while paused, and the deferred jump now happens.
        if (isResumed) {
            jumpWhenReady();
        }
        isResumed = true;
    }

    /**
     * If resumed, jump now. If paused, just set the flag. Example: pause (flag false), then
     * dismissal (flag true), then onResume sees true, calls back in here and jumps.
     */
    private void jumpWhenReady() {
        if (isResumed) {
            jumpToMain("baidu-jumpWhenCanClick");
        } else {
            isResumed = true;
        }
    }
}
