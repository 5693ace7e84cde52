// Stand-in for FlycoTabLayout's tab entity: a title with its selected and unselected icons.
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

/**
 * Icons are held as Drawables here, whereas FlycoTabLayout's CustomTabEntity hands back icon
 * resource ids.
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final Drawable selectedIcon;
    private final Drawable unselectedIcon;

    public TabEntity(String title, Drawable selectedIcon, Drawable unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Drawable getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
