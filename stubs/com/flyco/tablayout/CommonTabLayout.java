// Stand-in for FlycoTabLayout's CommonTabLayout: a bar of tabs, each an icon over a title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {

    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    /**
     * Fixed at grey in this stub; FlycoTabLayout reads it from an attribute or
     * setTextUnselectColor.
     */
    private final int textUnselectColor = Color.GRAY;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list just clears the bar here, while FlycoTabLayout throws IllegalStateException
     * for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> data) {
        tabs.clear();
        tabs.addAll(data);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (index == currentTab) {
                    if (listener != null) listener.onTabReselect(index);
                } else {
                    setCurrentTab(index);
                    if (listener != null) listener.onTabSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            ((ImageView) tab.getChildAt(0)).setImageDrawable(
                    selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? textSelectColor : textUnselectColor);
        }
    }
}
