/*
 * Checks the plate-origin tab, pager index 2, which setUp shows after storing consent. The
 * province list's adapter is a SectionIndexer with ten letter sections over fourteen rows. A touch
 * near the list's right edge at a given height jumps to the matching section. Choosing a province
 * opens its cities, and a city row opens a web search page for the city's name.
 */
package cn.valleria.trafficIcon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.platenumber.NumberListFragment;
import cn.valleria.trafficIcon.app.MainActivity;
import cn.valleria.trafficIcon.number.PlateOriginFragment;

import lib.app.core.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateOriginTest {

    private MainActivity activity;
    private ListView provinces;

    @Before
    public void setUp() {
        Screens.freshProcess();
        Screens.storeConsent();
        activity = Screens.startMain();
        Screens.showTab(activity, 2);
        // ViewPager keeps only pages next to the current one, so showing tab 2 first makes sure
        // this tab's view exists before it is searched.
        provinces = Screens.tab(activity, PlateOriginFragment.class).getView().findViewById(R.id.provinceListView);
    }

    @Test
    public void provincesAreGroupedByTheFirstLetterOfTheirPinyin() {
        SectionIndexer index = (SectionIndexer) provinces.getAdapter();
        assertArrayEquals(new Object[] {"A", "B", "F", "G", "H", "J", "S", "T", "Y", "Z"}, index.getSections());
        // Start row of each section: for example, section 4, H, begins at row 5 and section 5, J,
        // at row 7, so H holds two provinces; Z starts at 13 and runs to the count, 14.
        int[] offsets = new int[10];
        for (int i = 0; i < 10; i++) offsets[i] = index.getPositionForSection(i);
        assertArrayEquals(new int[] {0, 1, 2, 3, 5, 7, 8, 11, 12, 13}, offsets);
        assertEquals(14, provinces.getAdapter().getCount());
        // Row 8 is the first row of section S, which covers rows 8 to 10.
        View row = provinces.getAdapter().getView(8, null, provinces);
        assertEquals("山东", ((TextView) row.findViewById(R.id.provinceNameText)).getText().toString());
        assertEquals("鲁", ((TextView) row.findViewById(R.id.provinceShortNameText)).getText().toString());
    }

    @Test
    public void aTouchOnTheIndexJumpsToItsSection() {
        long now = SystemClock.uptimeMillis();
        // Section G, the fourth of ten, starts at row 3.
        float y = provinces.getHeight() * 3.5f / 10;
        // Two pixels in from the right edge, where the index is touched; the down and up events
        // share one timestamp.
        provinces.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, provinces.getWidth() - 2, y, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, provinces.getWidth() - 2, y, 0));
        Screens.idle();
        // After the scroll has run, row 3, the first G province, must be at the top.
        assertEquals(3, provinces.getFirstVisiblePosition());
    }

    @Test
    public void aProvinceListsItsCitiesAndACityOpensItsSearchPage() {
        // Row 3 is 广东, the first of section G's two rows.
        shadowOf(provinces).performItemClick(3);
        NumberListFragment cities = Screens.page(activity, NumberListFragment.class);
        assertEquals("广东", ((Toolbar) cities.getView().findViewById(R.id.toolbar)).getTitle().toString());
        ListView list = cities.getView().findViewById(R.id.numberListView);
        // 广东 has three plate prefixes; row 1 pairs 粤B with the city 深圳.
        assertEquals(3, list.getAdapter().getCount());
        KKListViewCell cell = (KKListViewCell) list.getAdapter().getView(1, null, list);
        assertEquals("粤B", cell.getTextView().getText().toString());
        assertEquals("深圳", cell.getDetailTextView().getText().toString());

        shadowOf(list).performItemClick(1);
        WebFragment page = Screens.page(activity, WebFragment.class);
        WebView web = page.getView().findViewById(R.id.webView);
        // The search term is the city name, not the plate prefix.
        assertEquals("http://www.baidu.com/s?wd=深圳", shadowOf(web).getLastLoadedUrl());
    }
}
