/*
 * Robolectric tests of the about tab. Each test starts a fresh process with consent already
 * stored, opens tab index 3, and checks the app name, the version cell, and what tapping each cell
 * starts. Intents for other apps are read from the activity's shadow. Pages opened inside the app
 * are found through the Screens helper and checked by the URL their WebView last loaded.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.trafficIcon.app.MainActivity;

import lib.app.core.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private MainActivity activity;
    private View about;

    @Before
    public void setUp() {
        Screens.freshProcess();
        Screens.storeConsent();
        activity = Screens.startMain();
        Screens.showTab(activity, 3);
        // Takes the root of the tab's view tree, so every cell of the about page can be looked up
        // from one view.
        about = activity.findViewById(R.id.versionCell).getRootView();
    }

    /**
     * Taps a cell, lets the main looper run, then returns the next activity the main activity
     * started, or null if there was none.
     */
    private Intent click(int cellId) {
        about.findViewById(cellId).performClick();
        Screens.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String pageUrl() {
        WebView web = Screens.page(activity, WebFragment.class).getView().findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void showsTheAppNameAndTheManifestVersion() {
        assertEquals("交通标志手册", ((android.widget.TextView) about.findViewById(R.id.appNameTextView)).getText().toString());
        assertEquals("1.0.0", ((KKListViewCell) about.findViewById(R.id.versionCell)).getDetailTextView().getText().toString());
    }

    @Test
    public void contactShareAndStoreCellsStartTheirIntents() {
        Intent mail = click(R.id.contactUsCell);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("反馈意见-交通标志手册-Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Only fragments of the body are checked, because the device and OS fields depend on the
        // test environment.
        assertTrue(body, body.contains("App:交通标志手册<br>Ver:1.0.0<br>Dev:"));
        assertTrue(body, body.contains("<br>Android:" + Build.VERSION.RELEASE + "<br>"));

        Intent chooser = click(R.id.shareAppCell);
        assertEquals("分享 “交通标志手册”", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://a.app.qq.com/o/simple.jsp?pkgname=cn.valleria.trafficIcon"));

        Intent store = click(R.id.appStoreCell);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=cn.valleria.trafficIcon", store.getDataString());
    }

    @Test
    public void withNoAppForTheStoreOrMailLinkATapDoesNothing() {
        // With activity checking on, an intent that resolves to no activity is not delivered; both
        // taps must start nothing and must not crash the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clearNextStartedActivities();
        assertNull(click(R.id.appStoreCell));
        assertNull(click(R.id.contactUsCell));
    }

    @Test
    public void privacyAndAgreementCellsOpenTheirPages() {
        click(R.id.privacyCell);
        assertEquals("file:///android_asset/html/privacy.html", pageUrl());
        // Back pops the privacy page, so the next lookup finds the agreement page instead.
        activity.onBackPressed();
        click(R.id.userAgreementCell);
        assertEquals("file:///android_asset/html/agreement.html", pageUrl());
    }
}
