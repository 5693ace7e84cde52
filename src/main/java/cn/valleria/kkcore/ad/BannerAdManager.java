/*
 * Loads one banner ad into a container and falls back to a second provider when the first fails or
 * is slow. The first show call picks a provider from the weighted online parameter "BannerRates"
 * and starts its AdAgent with this object as listener. onAdLoaded then attaches the first view
 * that arrives, while onAdFailed or a timeout runs switchToNextProvider at most once. hide
 * detaches the banner, resets state through release and blocks show for 80 seconds.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.agent.AdAgent;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BannerAdManager implements AdAgent.AdListener {
    /**
     * Used only when "BannerRates" is empty; a null value falls back to "admob".
     */
    public static String defaultProvider = "admob";
    private String preferredProvider;
    private ViewGroup container;
    private AdConfigManager configManager;
    private List<String> providerNames;
    private Context context;
    private AdAgent currentAd;
    private View bannerView;
    private String currentProvider;
    /**
     * Limits each load cycle to one fallback; release resets it.
     */
    private boolean fallbackTried = false;

    private Activity activity;

    public interface BannerListener {
        void onBannerReady(BannerAdManager adManager);
    }

    private BannerListener listener;
    private Date closedTime;


    public BannerAdManager(Context context, AdConfigManager configManager) {
        providerNames = new ArrayList<>(4);
        this.context = context;
        this.configManager = configManager;
    }

    /**
     * Created with the looper of the constructing thread, so timeoutTask runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            switchToNextProvider();
        }
    };

    private void loadRates() {
        String res = OnlineConfigAgent.getInstance().getConfigParams(this.context, "BannerRates");
        if (res == null || res.length() == 0) {
            String name = BannerAdManager.defaultProvider;
            // The provider starts before providerNames is filled, but the fallback is posted to
            // the handler, so it runs only after this method has built the list below.
            loadProvider(name != null ? name : "admob");
            providerNames.clear();
            providerNames.add("admob");
            providerNames.add("baidu");
            providerNames.add("gdt");
            providerNames.add("xm");
            return;
        }
        // rd is 0 to 99, and each entry subtracts its percent from it. With "a=30;b=70" and rd 45,
        // a is skipped because 45 is not below 30, rd drops to 15, and b is loaded. If the
        // percents add up to less than 100, a high rd loads nothing and posts no timeout.
        int rd = (int) (Math.random() * 100);

        boolean providerLoaded = false;
        providerNames.clear();
        for (String rate : res.trim().split(";")) {
            String[] parts = rate.split("=");
            if (parts.length != 2) continue;
            String name = parts[0];
            // A non-numeric percent throws NumberFormatException out of loadRates.
            Integer percent = Integer.parseInt(parts[1]);
            // Entries with a zero or negative percent are never loaded and are left out of the
            // fallback order.
            if (percent > 0)
                providerNames.add(name);
            if (!providerLoaded && rd < percent) {
                loadProvider(name);
                providerLoaded = true;
            }
            rd -= percent;
        }
    }

    private void loadProvider(String name) {
        if (preferredProvider != null && preferredProvider.length() > 0) {
            name = preferredProvider;
        }
        currentProvider = name.toLowerCase();

        boolean loadSuccess = false;
        AdProvider p = configManager.getProvider(currentProvider);
        if (p != null) {
            // Stops the agent being replaced before its field is overwritten.
            if (currentAd != null) {
                currentAd.onStop();
            }
            currentAd = p.getBannerAd();
            if (currentAd != null) {
                currentAd.setListener(this);
                currentAd.show(this.context, this.activity, this.configManager.getConfig(), container);
                loadSuccess = true;
            }
        }
        // try the next provider after a timeout, or right away when nothing was started
        handler.postDelayed(timeoutTask, loadSuccess ? 20000 : 0);
    }

    /**
     * Moves to the entry after currentProvider, wrapping around: with four names and the last one
     * current, (3 + 1) % 4 picks index 0. It does nothing when a banner view exists or a fallback
     * was already tried. It also does nothing when the lowercased currentProvider matches no entry
     * exactly.
     */
    private void switchToNextProvider() {
        if (bannerView != null) {
            return;
        }
        if (fallbackTried) return;
        int index = providerNames.indexOf(currentProvider);
        if (index == -1) return;
        String name = providerNames.get((index + 1) % providerNames.size());

        loadProvider(name);
        // Set after loadProvider, which posts a fresh timeout; when that timeout fires, this flag
        // makes it do nothing.
        fallbackTried = true;
    }

    @Override
    public void onAdFailed() {
        switchToNextProvider();
    }

    @Override
    public void onAdLoaded(View adView) {
        // Only the first loaded view is kept; a later one is ignored.
        if (bannerView != null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        bannerView = adView;
        if (container != null) {
            // Attaches the view right away when show already supplied a container.
            show(activity, container);
        }
        if (listener != null) {
            listener.onBannerReady(this);
        }
    }

    @Override
    public void onAdShown() {
        hide();
    }

    public void release() {
        // Cancels a pending fallback so it cannot start a provider after release.
        handler.removeCallbacks(timeoutTask);
        activity = null;
        container = null;

        bannerView = null;
        if (currentAd != null) {
            currentAd.onStop();
            currentAd = null;
        }
        // With activity and currentProvider cleared, the next show call picks a provider again.
        currentProvider = null;
        fallbackTried = false;
    }

    public void show(Activity activity, ViewGroup container) {
        if (closedTime != null) {
            Date now = new Date();
            long delta = now.getTime() - closedTime.getTime();
            // Within 80 000 ms after hide, show returns without doing anything.
            if (delta < 1000 * 80) {
                return;
            } else {
                closedTime = null;
            }
        }
        // Moves an already loaded banner from its old parent into the new container, centred
        // horizontally.
        if (bannerView != null && bannerView.getParent() != container) {
            ViewGroup original = (ViewGroup) bannerView.getParent();
            if (original != null) {
                original.removeView(bannerView);
            }
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerView.setLayoutParams(rlp);
            bannerView.setVisibility(View.VISIBLE);
            container.addView(bannerView);
        }
        // container and activity are set before loadRates because loadProvider passes both to the
        // agent's show.
        this.container = container;
        if (this.activity == null) {
            this.activity = activity;
            loadRates();
        }
        this.activity = activity;
    }

    public void hide() {
        if (container != null) {
            if (currentAd != null) {
                currentAd.onStart();
            }
            container.removeView(bannerView);
        }
        release();
        // Recorded after release, so the 80-second block in show is counted from this call.
        closedTime = new Date();
    }
}
