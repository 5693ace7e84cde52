/*
 * Walks the app's launch path under Robolectric. The launcher intent must name KKSplashActivity,
 * which on setup asks to start MainActivity and finishes itself. MainActivity is then built from
 * that same intent and the main looper is drained. The recursive texts helper gathers shown,
 * non-empty TextView texts, used to check the four tab titles and to print the consent dialog and
 * the screen. After the consent dialog's agree button is clicked, the decor view is drawn into a
 * bitmap and saved as a PNG under target, so that folder must exist relative to the working
 * directory, or FileOutputStream throws.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.trafficIcon.app.MainActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher, prints the texts on the main screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * Depth-first, each parent before its children, so texts come out in layout order; isShown
     * checks the whole ancestry, so a TextView under a hidden parent is skipped.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Before
    public void setUp() {
        // Resets the static SDK and ad-provider fields; no consent is stored here, so the first
        // start shows the consent dialog used below.
        Screens.freshProcess();
    }

    @Test
    public void launcherReachesMainActivityWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.valleria.trafficIcon");
        assertEquals(KKSplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume; the shadow only records the activity the splash
        // starts, so MainActivity is built by hand from that recorded intent.
        KKSplashActivity splash = Robolectric.buildActivity(KKSplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Drains posted work so fragments and adapters have filled the views before their texts
        // are read.
        Screens.idle();
        View root = main.getWindow().getDecorView();
        List<String> texts = texts(root);
        // containsAll ignores order and extra texts, so only the four tab titles are required.
        assertTrue(texts.containsAll(Arrays.asList("交通标志", "驾考测试", "车牌归属地", "关于")));

        // The first start asks for consent; agree, as a person would, to see the sign groups.
        Dialog consent = ShadowDialog.getLatestDialog();
        // Printed only; no assertion depends on the dialog's text.
        System.out.println("Consent dialog: " + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.agreeButton).performClick();
        Screens.idle();
        System.out.println("Main screen texts: " + texts(root));

        // Relies on the decor view having been laid out by setup, since createBitmap rejects a
        // width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
