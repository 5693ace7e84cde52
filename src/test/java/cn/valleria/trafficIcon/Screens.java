package cn.valleria.trafficIcon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valleria.kkcore.ad.BannerAdManager;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.app.MainFragment;

import com.umeng.commonsdk.UMConfigure;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the real screens: starts MainActivity and finds its pages.
 */
final class Screens {

    /**
     * Static state the app sets once per process; each test starts as a fresh process would.
     */
    static void freshProcess() {
        UMConfigure.isInit = false;
        KKSplashActivity.defaultProvider = "gdt";
        KKSplashActivity.forcedProvider = null;
        BannerAdManager.defaultProvider = "admob";
    }

    /**
     * Stores the consent, then starts the application again as a later start would.
     */
    static void storeConsent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("kkcore.pref", Context.MODE_PRIVATE)
                .edit().putInt("SP_KEY_ACCEPTED_PRIVACY_VERSION", 2).commit();
        RuntimeEnvironment.getApplication().onCreate();
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    /** Moves the main screen's pager to the tab at index. */
    static void showTab(MainActivity activity, int index) {
        ((ViewPager) mainFragment(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        idle();
    }

    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : mainFragment(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The page on top of the main screen, or null. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        idle();
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) top = f;
        }
        return type.isInstance(top) ? type.cast(top) : null;
    }
}
