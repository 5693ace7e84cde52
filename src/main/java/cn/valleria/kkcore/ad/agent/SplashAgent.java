/*
 * Base for splash-screen ad agents. attach records the host activity, and a subclass starts its ad
 * and reports through SplashListener. jumpToMain ends the splash by starting the configured main
 * activity, if one is set, and finishing the host. onPause and onResume are empty hooks for
 * subclasses that follow the host's lifecycle.
 */
package cn.valleria.kkcore.ad.agent;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdIdConfig;

/**
 * 开屏广告代理基类
 */
public abstract class SplashAgent {

    private Activity activity;

    public interface SplashListener {
        void onAdDismissed();
        void onAdPresent();
        void onAdFailed();
    }

    protected SplashListener listener;

    public void attach(Activity activity, ViewGroup banner, AdIdConfig idConfig) {
        this.activity = activity;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    private Class mainActivityClass;

    public void setMainActivityClass(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /**
     * Sets activity to null after finishing it, so only the first call after attach acts and later
     * calls only log. With no main class set, the host is still finished but nothing new starts.
     */
    protected void jumpToMain(String reason) {
        Log.d("SplashAgent", "main activity reason:" + reason);

        if (this.activity == null) {
            return;
        }
        if (mainActivityClass != null) {
            this.activity.startActivity(new Intent(activity, getMainActivityClass()));
        }
        this.activity.finish();
        this.activity = null;
    }

    public Class getMainActivityClass() {
        return mainActivityClass;
    }

}
