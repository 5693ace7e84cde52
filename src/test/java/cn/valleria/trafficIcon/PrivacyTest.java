/*
 * Tests the privacy-consent gate on MainActivity, each case starting from a fresh process. Without
 * stored consent, the sign groups stay empty and the analytics SDK stays off until the dialog's
 * agree button is clicked. Agreeing stores version 2, starts the SDK, switches both ad managers to
 * the baidu provider, fills the groups and asks for a permission with request code 1024. Exit
 * finishes the activity; a link in the message opens a web page, and back brings the dialog back.
 * With consent already stored, no dialog shows.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.valleria.kkcore.ad.BannerAdManager;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.app.MainApplication;
import cn.valleria.trafficIcon.app.PolicyConfig;
import cn.valleria.trafficIcon.fragment.icon.GroupListFragment;

import com.umeng.commonsdk.UMConfigure;

import app.privacy.PrivacyPolicyManager;
import lib.app.core.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
    }

    /**
     * The shadow keeps the latest dialog even after it is dismissed, hence the isShowing check as
     * well as the null check.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartShowsConsentAndAgreeingUnlocksTheApp() {
        MainActivity activity = Screens.startMain();
        GroupListFragment groups = Screens.tab(activity, GroupListFragment.class);
        // Before consent the group list is empty: 0 rows here, against 4 after agreeing.
        assertEquals(0, groups.getListView().getAdapter().getCount());

        Dialog dialog = consentDialog();
        // The message must match PolicyConfig's dialog message as plain text, with any link spans
        // dropped by toString.
        assertEquals(PolicyConfig.getInstance().getDialogMessage(),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("继续使用", ((TextView) dialog.findViewById(R.id.agreeButton)).getText().toString());
        // Back is swallowed: the dialog stays open and the SDK stays off.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(UMConfigure.isInit);

        // A one-element array so the anonymous listener can count; a local int could not be
        // changed from inside it.
        int[] accepted = new int[1];
        PolicyConfig.getInstance().addListener(new PrivacyPolicyManager.PrivacyListener() {
            @Override
            public void onAccepted() {
                accepted[0]++;
            }

            @Override
            public void onVersionChanged(int version) {
            }
        });
        // The listener is registered before this click so that the onAccepted call from agreeing
        // is counted.
        dialog.findViewById(R.id.agreeButton).performClick();
        Screens.idle();

        assertFalse(dialog.isShowing());
        // 0 is the default when no consent is stored; agreeing writes 2, the same value
        // storeConsent writes for later starts.
        assertEquals(2, activity.getSharedPreferences("kkcore.pref", Context.MODE_PRIVATE)
                .getInt("SP_KEY_ACCEPTED_PRIVACY_VERSION", 0));
        assertTrue(UMConfigure.isInit);
        // freshProcess set these to gdt and admob, so baidu here shows that agreeing replaced
        // them.
        assertEquals("baidu", KKSplashActivity.defaultProvider);
        assertEquals("baidu", BannerAdManager.defaultProvider);
        MainApplication app = (MainApplication) activity.getApplication();
        assertTrue(app.getAdConfigManager().getProvider("baidu") != null);
        assertEquals(4, groups.getListView().getAdapter().getCount());
        // Agreeing goes on to request a runtime permission with code 1024.
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Grants the permission, then delivers the result twice; the count staying at 1 shows that
        // neither delivery fires onAccepted again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(1024, perms, granted);
        activity.onRequestPermissionsResult(1024, perms, granted);
        assertEquals(1, accepted[0]);
    }

    @Test
    public void exitClosesTheDialogAndFinishes() {
        MainActivity activity = Screens.startMain();
        Dialog dialog = consentDialog();
        // Exit both dismisses the dialog and finishes MainActivity.
        dialog.findViewById(R.id.exitButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkInTheMessageOpensItsPageAndBackReturns() {
        MainActivity activity = Screens.startMain();
        Dialog dialog = consentDialog();
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // Finds the first character of the 《隐私政策》 link and clicks the ClickableSpan that covers
        // it.
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        // Following a link hides the dialog while the page is open.
        assertFalse(dialog.isShowing());

        WebFragment page = Screens.page(activity, WebFragment.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.webView));
        // The policy page is an asset bundled with the app, loaded into the WebView.
        assertEquals("file:///android_asset/html/privacy.html", web.getLastLoadedUrl());

        // Back removes the web page, and the main screen is visible again.
        activity.onBackPressed();
        assertNull(Screens.page(activity, WebFragment.class));
        assertTrue(Screens.mainFragment(activity).isVisible());
        // The consent is still owed, so the dialog comes back over the main screen.
        Dialog again = consentDialog();
        again.findViewById(R.id.exitButton).performClick();
    }

    @Test
    public void aLaterStartShowsNoDialogAndLoadsGroups() {
        // Consent is written before the activity starts, and the application is created again, as
        // after an earlier agreement.
        Screens.storeConsent();
        // Clears any dialog recorded before, so a null below means this start showed none.
        ShadowDialog.reset();
        MainActivity activity = Screens.startMain();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, Screens.tab(activity, GroupListFragment.class).getListView().getAdapter().getCount());
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(UMConfigure.isInit);
    }
}
