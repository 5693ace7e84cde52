/*
 * Splash screen that may show one splash ad before opening the app's main activity. onCreate asks
 * shouldShowSplash whether an ad is allowed. If so, it picks a provider from the weighted online
 * parameter "AdSplashRates" and attaches that provider's SplashAgent to the layout's "adsRl"
 * container. When no ad is started, it goes straight to jumpToMain. The time saved in onAdPresent
 * feeds the two-minute gap check on the next launch.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.agent.SplashAgent;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kkcore.common.base.R;
import kkcore.common.base.app.AdApplication;

public class KKSplashActivity extends Activity implements SplashAgent.SplashListener {

    /**
     * Started by jumpToMain and handed to the agent; it is set from outside this class and must be
     * set before this activity starts.
     */
    public static Class mainActivityClass;
    public static String defaultProvider = "gdt";
    /**
     * When non-empty, it replaces the rate-based choice and skips the manufacturer check.
     */
    public static String forcedProvider;

    private SplashAgent splashAd;

    /**
     * Taken from the intent extra "INTENT_SHOULD_START_MAIN_ACTIVITY", default true; when false,
     * jumpToMain only finishes.
     */
    private boolean shouldStartMain = true;

    private void jumpToMain(String reason) {
        Log.d("KKSplashActivity", "jump 2 main:" + reason);
        if (shouldStartMain) {
            startActivity(new Intent(this, mainActivityClass));
        }
        // The splash closes whether or not main is started.
        finish();
    }

    private long getLatestSplashTime() {
        // getPreferences keeps these values per activity.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, so the first launch passes the two-minute
        // check.
        return settings.getLong("LatestSplashTime", 0);
    }

    private void loadSplashAd(String providerName) {

        if (forcedProvider != null && forcedProvider.length() > 0) {
            providerName = forcedProvider;
        }
        AdConfigManager cfgManager = ((AdApplication) getApplicationContext()).getAdConfigManager();

        // The name is lowercased, so a rate entry such as "GDT" still finds a provider registered
        // as "gdt".
        AdProvider p = cfgManager.getProvider(providerName.toLowerCase());
        // When no provider matches, splashAd keeps its earlier value, null on the first call, and
        // the check below moves on to main.
        if (p != null)
            splashAd = p.getSplashAd();
        if (splashAd != null) {
            Log.d("KKSplashActivity", "agent name=" + splashAd.getClass().getSimpleName());
            if (shouldStartMain)
                splashAd.setMainActivityClass(mainActivityClass);
            String pkgName = getApplicationContext().getPackageName();
            // The container is looked up by resource name in the app's own package rather than
            // through R.
            RelativeLayout adContainer = findViewById(getResources().getIdentifier("adsRl", "id",
                    pkgName));
            AdApplication app = (AdApplication) getApplication();
            splashAd.setListener(this);
            splashAd.attach(this, adContainer, app.getAdConfigManager().getConfig());
        }
        if (splashAd == null) {
            jumpToMain("splash agent is null 2.");
        }
    }

    private void saveSplashTime() {
        long now = new Date().getTime();
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("LatestSplashTime", now);
        editor.apply();
    }

    private boolean shouldShowSplash() {
        // 1. shouldn't show splash when purchased
        boolean isPurchased = ((AdApplication) getApplication()).isPurchased();
        if (isPurchased) {
            return false;
        }

        // 2. shouldn't show again within 2 min of latest showing
        long latestTime = getLatestSplashTime();
        long now = new Date().getTime();
        // 120 000 ms; for example, an ad presented 90 seconds ago suppresses the splash.
        if (now - latestTime < 1000 * 60 * 2) {
            return false;
        }

        // 3. should show when forced to set provider
        if (!TextUtils.isEmpty(forcedProvider)) {
            return true;
        }

        // 4. shouldn't show when manufacture is in ignore
        String ignoredManufactures =
                OnlineConfigAgent.getInstance().getConfigParams(this, "IgnoreSplashManufactures");
        if (!TextUtils.isEmpty(ignoredManufactures)) {
            // Entries are split on commas without trimming and compared with the lowercased
            // manufacturer, so "a, b" matches "a" but not "b", because the second entry is " b".
            String[] splits = ignoredManufactures.split(",");
            Set<String> ignoreSet = new HashSet<>(Arrays.asList(splits));
            if (ignoreSet.contains(Build.MANUFACTURER.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    private void loadSplashRates() {
        String res = OnlineConfigAgent.getInstance().getConfigParams(this, "AdSplashRates");
        if (res == null || res.length() == 0) {
            loadSplashAd(defaultProvider);
            return;
        }
        // Uses the same weighted pick as the banner manager: with "a=60;b=40" and rd 75, a is
        // skipped, rd becomes 15, and b is loaded.
        int rd = (int) (Math.random() * 100);

        for (String rate : res.trim().split(";")) {
            String[] parts = rate.split("=");
            if (parts.length != 2) continue;
            String name = parts[0];
            // A non-numeric percent throws NumberFormatException here.
            Integer percent = Integer.parseInt(parts[1]);
            if (rd < percent) {
                // loadSplashAd goes on to main itself when the provider gives no agent.
                loadSplashAd(name);
                return;
            }
            rd -= percent;
        }
        // No provider was picked, so no agent was attached.
        jumpToMain("splash agent is null");
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdPresent() {
        // Only a presented ad updates the saved time, so the two-minute gap counts from the last
        // ad actually shown.
        saveSplashTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kkcore_splash);
        ((ImageView) findViewById(R.id.thumbIv)).setImageDrawable(com.blankj.utilcode.util.AppUtils.getAppIcon());

        shouldStartMain = getIntent().getBooleanExtra(
                "INTENT_SHOULD_START_MAIN_ACTIVITY", true);

        boolean showAd = shouldShowSplash();
        Log.d("KKSplashActivity", "should show splash=" + showAd);
        if (showAd) {
            loadSplashRates();
        } else {
            jumpToMain("showAd is false");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed, so they do not leave the splash.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause, and below resume, to the attached agent when there is one.
        if (splashAd != null) {
            splashAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAd != null) {
            splashAd.onResume();
        }
    }
}
