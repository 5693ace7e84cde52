package kkcore.common.base.app;

import android.app.Application;

import cn.valleria.kkcore.ad.AdConfigManager;

/**
 * Holds the ad configuration and the stored purchase state.
 */
public class AdApplication extends Application {

    private AdConfigManager adConfigManager;

    public AdConfigManager getAdConfigManager() {
        if (adConfigManager == null) {
            adConfigManager = new AdConfigManager(this);
        }
        return adConfigManager;
    }

    /**
     * Unpaid unless a purchase was stored.
     */
    public boolean isPurchased() {
        return getSharedPreferences("kkcore.pref", MODE_PRIVATE).getBoolean("SP_KEY_PURCHASED", false);
    }
}
