/*
 * Binds MainFragment's annotated fields from its inflated view: the pager and tab layout are found
 * by id with a type check, and the toolbar text color is read through the view's context.
 * ButterKnife.bind in MainFragment.onCreateView finds this class by its name.
 */
package cn.valleria.trafficIcon.app;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.trafficIcon.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment_ViewBinding(MainFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'tabLayout'", CommonTabLayout.class);
        Context context = source.getContext();
        target.toolbarTextColor = ContextCompat.getColor(context, R.color.colorTextIcons);
    }


    @Override
    public void unbind() {

    }
}
