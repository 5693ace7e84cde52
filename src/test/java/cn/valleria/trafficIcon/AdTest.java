/*
 * Robolectric tests of ad behavior. They cover which splash provider is chosen and whether the
 * splash shows at all, when the banner appears in the main screen, how a missing or failing banner
 * provider falls back, and how online ad ids override the resource defaults. Online settings are
 * written straight into the preferences file the online config is read from. Splash timing is
 * written into the splash activity's own preferences.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfigManager;
import cn.valleria.kkcore.ad.AdIdConfig;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.trafficIcon.app.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private Context app;

    @Before
    public void setUp() {
        Screens.freshProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes one online config entry synchronously with commit, so the code under test sees it at
     * once.
     */
    private void online(String key, String value) {
        app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Preferences file named after the splash class; it holds the time of the last ad shown.
     */
    private SharedPreferences splashPrefs() {
        return app.getSharedPreferences(KKSplashActivity.class.getName(), Context.MODE_PRIVATE);
    }

    private KKSplashActivity startSplash() {
        // setup runs create, start and resume; the idle that follows runs posted work such as the
        // ad load.
        KKSplashActivity splash = Robolectric.buildActivity(KKSplashActivity.class).setup().get();
        Screens.idle();
        return splash;
    }

    /** Starts the splash with no recent ad and tells whether it shows one rather than going straight on. */
    private boolean splashShowsAd() {
        // Clearing the last ad time keeps the spacing rule out of the result.
        splashPrefs().edit().clear().commit();
        KKSplashActivity splash = startSplash();
        boolean shown = ((ViewGroup) splash.findViewById(kkcore.common.base.R.id.adsRl)).getChildCount() > 0;
        // A splash that shows no ad finishes itself at once and starts the main screen exactly one
        // time; the second lookup must find nothing.
        assertEquals(!shown, splash.isFinishing());
        if (!shown) {
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertNull("main is started once", shadowOf(splash).getNextStartedActivity());
        }
        return shown;
    }

    @Test
    public void theSplashPresentsTheBaiduAdThenOpensMain() {
        Screens.storeConsent();
        KKSplashActivity splash = startSplash();
        assertEquals(1, ((ViewGroup) splash.findViewById(kkcore.common.base.R.id.adsRl)).getChildCount());
        // Showing the ad records its time, which later splash starts compare against.
        assertTrue(splashPrefs().getLong("LatestSplashTime", 0) > 0);
        assertFalse(splash.isFinishing());

        // After three seconds of looper time the splash has started main and finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Within two minutes of that ad the next splash goes straight on.
        KKSplashActivity again = startSplash();
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachRuleDecidesWhetherTheSplashShows() {
        // With no consent stored, no provider is set up, so no ad shows.
        assertFalse("no provider before consent", splashShowsAd());
        Screens.storeConsent();
        assertTrue(splashShowsAd());

        // A last ad three minutes ago is outside the spacing window, so the ad shows again without
        // the prefs being cleared.
        splashPrefs().edit().putLong("LatestSplashTime", System.currentTimeMillis() - 3 * 60 * 1000).commit();
        assertTrue("three minutes after the last ad", ((ViewGroup) startSplash().findViewById(kkcore.common.base.R.id.adsRl)).getChildCount() > 0);

        // The list is comma separated; the device's lower-cased manufacturer still matches when it
        // is listed second.
        online("IgnoreSplashManufactures", "acme," + Build.MANUFACTURER.toLowerCase());
        assertFalse(splashShowsAd());
        // forcedProvider is a static field, so it is reset to null before the next checks.
        KKSplashActivity.forcedProvider = "baidu";
        assertTrue("a forced provider skips the ignore list", splashShowsAd());
        KKSplashActivity.forcedProvider = null;
        // Leaving only acme in the list takes this device off the ignore list for the checks that
        // follow.
        online("IgnoreSplashManufactures", "acme");

        // Rates are name=weight pairs separated by semicolons, and a zero weight rules a provider
        // out. For example, baidu=0;gdt=100 picks gdt, which has no registered provider, so no ad
        // shows.
        online("AdSplashRates", "baidu=0;gdt=100");
        assertFalse("rates pick gdt, which is not registered", splashShowsAd());
        online("AdSplashRates", "gdt=0;baidu=100");
        assertTrue(splashShowsAd());

        // A stored purchase turns the splash off even with rates that would otherwise show it.
        app.getSharedPreferences("kkcore.pref", Context.MODE_PRIVATE).edit().putBoolean("SP_KEY_PURCHASED", true).commit();
        assertFalse("purchased", splashShowsAd());
    }

    private static ViewGroup bannerContainer(MainActivity activity) {
        Screens.idle();
        return activity.findViewById(R.id.main_container);
    }

    @Test
    public void theBannerShowsAfterConsentAndACloseHidesItFor80Seconds() {
        // Built with no stored consent, so the consent dialog is up and no banner is shown yet.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup container = bannerContainer(controller.get());
        assertEquals(0, container.getChildCount());

        Dialog consent = ShadowDialog.getLatestDialog();
        // The banner appears on the next resume, which the following pause and resume trigger.
        consent.findViewById(R.id.agreeButton).performClick();
        controller.pause().resume();
        assertEquals(1, bannerContainer(controller.get()).getChildCount());
        View banner = container.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ((ViewGroup) banner).getChildAt(1).performClick();
        // The banner's second child acts as its close control. Tapping it removes the banner, and
        // a resume within the hiding period does not bring it back.
        assertEquals(0, container.getChildCount());
        controller.pause().resume();
        assertEquals(0, bannerContainer(controller.get()).getChildCount());
    }

    @Test
    public void aMissingProviderFallsBackToTheNextListed() {
        // gdt is listed first with equal weight but has no provider here, so the banner falls back
        // to baidu and shows.
        online("BannerRates", "gdt=100;baidu=100");
        Screens.storeConsent();
        ViewGroup container = bannerContainer(Screens.startMain());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void aFailedBannerFallsBackOnlyOnce() {
        online("BannerRates", "baidu=100;gdt=100");
        // Overriding the first provider's banner id makes its load fail, which starts the
        // fallback.
        online("AdIds", "{\"BaiduBannerId\":\"\"}");
        Screens.storeConsent();
        MainActivity activity = Screens.startMain();
        // Thirty seconds of looper time lets the failure, the fallback and any retry run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ViewGroup container = bannerContainer(activity);
        // The failed Baidu banner stays hidden; after gdt, nothing is tried again.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void onlineAdIdsWinOverTheStringResourcesKeyByKey() {
        online("AdIds", "{\"BaiduSplashId\":\"online-splash\"}");
        // A new manager reads the config afresh; keys absent from the online entry keep their
        // string resource values.
        AdIdConfig config = new AdConfigManager(app).getConfig();
        assertEquals("online-splash", config.getBaiduSplashId());
        assertEquals("YOUR_BAIDU_BANNER_PLACE_ID", config.getBaiduBannerId());
        assertEquals("YOUR_BAIDU_APP_ID", config.getBaiduAppId());
    }
}
