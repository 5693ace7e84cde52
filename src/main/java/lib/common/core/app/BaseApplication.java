package lib.common.core.app;

import android.app.Activity;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.BannerAdManager;

import kkcore.common.base.app.AdApplication;

/**
 * Starts the banner service once the app may use it and shows the banner in each resumed screen.
 */
public abstract class BaseApplication extends AdApplication {

    private BannerAdManager bannerAdManager;

    public abstract boolean isDebugMode();

    public void initServices() {
        if (bannerAdManager == null) {
            bannerAdManager = new BannerAdManager(this, getAdConfigManager());
        }
    }

    public void onActivityResume(Activity activity, ViewGroup container) {
        if (bannerAdManager != null && container != null && !isPurchased()) {
            bannerAdManager.show(activity, container);
        }
    }
}
