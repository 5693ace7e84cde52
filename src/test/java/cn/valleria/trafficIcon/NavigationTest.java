/*
 * Checks MainActivity's navigation with consent already stored, so no dialog covers the screen.
 * The bottom tabs, the view pager and the toolbar title must stay in step whichever one moves. Two
 * back presses leave the app, and back from a page opened over the main screen returns to it
 * without the exit toast.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.fragment.icon.GroupListFragment;
import cn.valleria.trafficIcon.fragment.icon.IconListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Screens.freshProcess();
        Screens.storeConsent();
        activity = Screens.startMain();
    }

    /**
     * Sends a full down and up pair as a hardware key would: the activity starts tracking back on
     * the down event and handles it on the up, so both are needed; draining the looper then
     * applies fragment changes and toasts.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.idle();
    }

    @Test
    public void tabsPagerAndTitleFollowEachOther() {
        ViewGroup main = (ViewGroup) Screens.mainFragment(activity).getView();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = main.findViewById(R.id.tab_bottom_layout);
        Toolbar toolbar = main.findViewById(R.id.groups_main_toolbar);
        // The colour the tab bar gives the selected title, compared with the tab text colours
        // below.
        int selected = ContextCompat.getColor(activity, R.color.colorAccent);
        // Each of the four tabs must have its icon set; in the stub CommonTabLayout, a tab's icon
        // is child 0 and its title child 1.
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getDrawable());
        }

        // A tab click must move the pager and retitle the toolbar: index 2 is the plate-origin
        // tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("车牌归属地", toolbar.getTitle().toString());

        // The other direction: moving the pager must update the toolbar and the tab colours, so
        // tab 1 takes the accent colour while tab 2, selected before, loses it.
        pager.setCurrentItem(1);
        assertEquals("驾考测试", toolbar.getTitle().toString());
        TextView examTab = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1);
        assertEquals(selected, examTab.getCurrentTextColor());
        TextView platesTab = (TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1);
        assertTrue(platesTab.getCurrentTextColor() != selected);
    }

    @Test
    public void backTwiceExits() {
        pressBack();
        // The first press only shows this toast and keeps the activity; the second finishes it.
        assertEquals("再按一次返回键，退出应用。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAStartedPageReturnsToTheMainScreen() {
        // Opens the first sign group as a page on top of the main screen.
        ListView groups = Screens.tab(activity, GroupListFragment.class).getListView();
        shadowOf(groups).performItemClick(0);
        assertNotNull(Screens.page(activity, IconListFragment.class));
        pressBack();
        assertNull(Screens.page(activity, IconListFragment.class));
        assertTrue(Screens.mainFragment(activity).isVisible());
        // No toast at all, so back from a page never reaches the double-press exit logic.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
