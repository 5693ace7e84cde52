// Stand-in for FlycoTabLayout's CustomTabEntity (the served library takes icon resource ids, this app hands Drawables).
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

public interface CustomTabEntity {
    String getTabTitle();

    Drawable getTabSelectedIcon();

    Drawable getTabUnselectedIcon();
}
