/*
 * Exercises the traffic-sign tab with consent stored: four groups with bitmap thumbnails, a group
 * opening a page of its signs, and a sign opening a detail page that can share its picture.
 * Sharing writes the image through the media store and starts a chooser that wraps an image/png
 * send intent; when the next media-store write fails, no chooser starts. Back returns through the
 * pages one at a time, and with no active network a tap on a group opens nothing.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.fragment.icon.BlessContentFragment;
import cn.valleria.trafficIcon.fragment.icon.GroupListFragment;
import cn.valleria.trafficIcon.fragment.icon.IconListFragment;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficSignTest {

    private MainActivity activity;
    private ListView groupList;

    @Before
    public void setUp() {
        Screens.freshProcess();
        Screens.storeConsent();
        activity = Screens.startMain();
        groupList = Screens.tab(activity, GroupListFragment.class).getListView();
    }

    /**
     * Builds a new row view from the adapter instead of reading the list's laid-out children, so
     * rows off screen can be checked as well.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theTabListsTheGroupsWithThumbnails() {
        assertEquals(4, groupList.getAdapter().getCount());
        View first = row(groupList, 0);
        // Row 0 is 警告标志 and row 3, the last of four, is 指路标志.
        assertEquals("警告标志", ((TextView) first.findViewById(R.id.gmc_title)).getText().toString());
        assertTrue(((ImageView) first.findViewById(R.id.gmc_thumbnail)).getDrawable() instanceof BitmapDrawable);
        assertEquals("指路标志", ((TextView) row(groupList, 3).findViewById(R.id.gmc_title)).getText().toString());
    }

    @Test
    public void aGroupOpensItsSignsAndASignOpensItsSharablePage() {
        shadowOf(groupList).performItemClick(0);
        IconListFragment icons = Screens.page(activity, IconListFragment.class);
        assertEquals("警告标志", ((Toolbar) icons.getView().findViewById(R.id.toolbar)).getTitle().toString());
        ListView signs = icons.getView().findViewById(R.id.listView);
        // The 警告标志 group holds three signs.
        assertEquals(3, signs.getAdapter().getCount());
        View described = row(signs, 0);
        assertEquals("注意行人", ((TextView) described.findViewById(R.id.tifc_title)).getText().toString());
        // Rows with a description show it; row 2, 注意落石, has none, so the view is GONE and takes no
        // space, not just INVISIBLE.
        assertEquals(View.VISIBLE, described.findViewById(R.id.tifc_desc).getVisibility());
        assertTrue(((ImageView) described.findViewById(R.id.tifc_content)).getDrawable() instanceof BitmapDrawable);
        View bare = row(signs, 2);
        assertEquals("注意落石", ((TextView) bare.findViewById(R.id.tifc_title)).getText().toString());
        assertEquals(View.GONE, bare.findViewById(R.id.tifc_desc).getVisibility());

        // Row 1, 向左急弯路, opens the detail page: its toolbar shows 交通标志 and the sign's name goes in
        // its own text view.
        shadowOf(signs).performItemClick(1);
        BlessContentFragment page = Screens.page(activity, BlessContentFragment.class);
        View view = page.getView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        assertEquals("交通标志", toolbar.getTitle().toString());
        assertEquals("向左急弯路", ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(((ImageView) view.findViewById(R.id.iconImageView)).getDrawable() instanceof BitmapDrawable);

        // true means the share item was handled; the chooser it started is read back from the
        // shadow.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // The picture goes as a stream URI ending in a numeric id, which parseId reads below.
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared);

        // When the media store cannot take the next picture, nothing is shared.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(shared) + 1), () -> {
                    // Registered for the id one past the first shared image's id, for example 41
                    // after 40, so the next picture the share writes hits this failing supplier.
                    throw new IllegalStateException("storage unavailable");
                });
        // Clears the first chooser, so the null below shows that the second share started nothing.
        shadowOf(activity).clearNextStartedActivities();
        // The menu item still counts as handled even though the write fails.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first back leaves the detail page for the sign list; the second returns to the main
        // screen.
        activity.onBackPressed();
        assertNotNull(Screens.page(activity, IconListFragment.class));
        activity.onBackPressed();
        assertNull(Screens.page(activity, IconListFragment.class));
        assertTrue(Screens.mainFragment(activity).isVisible());
    }

    @Test
    public void withoutANetworkATapOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(groupList).performItemClick(0);
        // The tap is ignored: no sign page opens and the main screen stays.
        assertNull(Screens.page(activity, IconListFragment.class));
        assertTrue(Screens.mainFragment(activity).isVisible());
    }
}
