/*
 * Abstract banner-ad agent. A subclass's show puts an ad into the given container and reports
 * progress through the AdListener set by setListener. onStart and onStop are empty hooks that a
 * subclass may override.
 */
package cn.valleria.kkcore.ad.agent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdIdConfig;

/**
 * 广告代理基类
 */
public abstract class AdAgent {

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * 显示广告
     */
    public abstract void show(Context appContext, Activity activity, AdIdConfig idConfig, ViewGroup banner);

    /**
     * Null until setListener is called, so a subclass has to check it before each callback, as the
     * Baidu banner agent does.
     */
    protected AdListener listener;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public interface AdListener {
        void onAdLoaded(View adView);
        void onAdFailed();
        void onAdShown();
    }
}
