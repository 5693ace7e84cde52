/*
 * Builds the main screen: a toolbar with the app name and a menu, a ViewPager of four child
 * fragments, and a bottom CommonTabLayout kept in step with the pager. Tab taps move the pager
 * without animation; page changes call onPageSelected, which selects the matching tab, sets the
 * toolbar title to that page's title and shows the clear-history item only on page 1. Toolbar menu
 * clicks are offered to the child fragments in page order until one handles them. onCreateView
 * must bind views and inflate the toolbar menu before setupTabs, because setupTabs uses tabLayout,
 * viewPager and the toolbar menu.
 */
package cn.valleria.trafficIcon.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.kkcore.view.TabPagerAdapter;
import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.fragment.AboutFragment;
import cn.valleria.trafficIcon.fragment.examination.ExaminationFragment;
import cn.valleria.trafficIcon.fragment.icon.GroupListFragment;
import cn.valleria.trafficIcon.number.PlateOriginFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.iconics.typeface.IIcon;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.common.core.util.AppUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends SupportFragment implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab titles in page order; index i is both the tab index and the pager position.
     */
    private List<String> titles;
    private TabPagerAdapter pagerAdapter;

    private Toolbar toolbar;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindColor(R.color.colorTextIcons)
    int toolbarTextColor;

    @BindView(R.id.tab_bottom_layout)
    CommonTabLayout tabLayout;


    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupMenu(Menu menu) {
    }


    private void setupTabs() {
        // Titles and fragment classes are matched by position, so the two lists must keep the same
        // order and length.
        titles = Arrays.asList("交通标志", "驾考测试", "车牌归属地", "关于");

        List<Class<?>> types = Arrays.asList(
                GroupListFragment.class, ExaminationFragment.class, PlateOriginFragment.class, AboutFragment.class);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, types);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit is one less than pagerAdapter.getCount(). For example, a value of 4 gives a
        // limit of 3.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(this);

        ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
        int selectedColor = ContextCompat.getColor(_mActivity, R.color.colorAccent);
        // Only the first titles.size() icons are read, so this array needs at least as many
        // entries as there are titles.
        IIcon[] icons = new IIcon[]{
                FontAwesome.Icon.faw_ban, FontAwesome.Icon.faw_file_text_o, FontAwesome.Icon.faw_car,
                GoogleMaterial.Icon.gmd_more_horiz, GoogleMaterial.Icon.gmd_local_bar};
        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets two drawables of the same icon: accent colored when selected and in
            // the layout's unselected text color otherwise, matching the label colors.
            IconicsDrawable selectedIcon = new IconicsDrawable(_mActivity, icons[i]);
            selectedIcon.actionBar();
            selectedIcon.color(selectedColor);

            IconicsDrawable unselectedIcon = new IconicsDrawable(_mActivity, icons[i]);
            unselectedIcon.actionBar();
            unselectedIcon.color(tabLayout.getTextUnselectColor());

            tabItems.add(new TabEntity(titles.get(i), selectedIcon, unselectedIcon));
        }

        tabLayout.setTextSelectColor(selectedColor);
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int index) {

            }


            @Override
            public void onTabSelect(int index) {
                // false jumps straight to the page; the pager then reports the new page through
                // onPageSelected.
                viewPager.setCurrentItem(index, false);
            }
        });

        tabLayout.setCurrentTab(0);
        // Page 0 starts with the clear-history item hidden.
        updateMenuVisibility(0);
    }


    private void updateMenuVisibility(int index) {
        // action_clear_history must exist in groups_activity_menu, inflated in onCreateView; index
        // 1 is the ExaminationFragment page.
        toolbar.getMenu().findItem(R.id.action_clear_history).setVisible(index == 1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.groups_main_fragment, container, false);
        ButterKnife.bind(this, rootView);

        if (AppUtils.shouldAdjustResize(_mActivity)) {
            // Stops the window from resizing when the soft keyboard opens, applied only when
            // AppUtils.shouldAdjustResize reports true.
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // 获得应用的主工具栏，并填充一些值
        toolbar = rootView.findViewById(R.id.groups_main_toolbar);
        toolbar.setTitle(com.blankj.utilcode.util.AppUtils.getAppName());
        toolbar.setTitleTextColor(toolbarTextColor);
        toolbar.inflateMenu(R.menu.groups_activity_menu);
        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // 用默认配置初始化全局加载器
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_mActivity).build();
        // ImageLoader is a process-wide singleton, configured here with default settings each time
        // this view is created.
        ImageLoader.getInstance().init(config);

        setupTabs();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
        // The title changes from the app name to the page title on the first page change.
        toolbar.setTitle(titles.get(position));
        updateMenuVisibility(position);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 依次交给各Fragment处理，任一Fragment处理了事件即返回
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment f = pagerAdapter.getRegisteredFragment(i);
            if ((f instanceof Toolbar.OnMenuItemClickListener)
                    && ((Toolbar.OnMenuItemClickListener) f).onMenuItemClick(item)) {
                return true;
            }
        }
        // false leaves the click unhandled when no child takes it.
        return false;
    }
}
