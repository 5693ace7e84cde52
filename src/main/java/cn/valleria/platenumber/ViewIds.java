/*
 * Re-exports view ids from the app's generated resource class as constants, so the plate-number
 * list fragments can find their list views, toolbar, cells and province text views.
 */
package cn.valleria.platenumber;

import cn.valleria.trafficIcon.R;

/**
 * View ids looked up by the list fragments.
 */
public final class ViewIds {
    public static final int numberListView = R.id.numberListView;
    public static final int toolbar = R.id.toolbar;
    public static final int numberCell = R.id.numberCell;
    public static final int provinceListView = R.id.provinceListView;
    public static final int provinceNameText = R.id.provinceNameText;
    public static final int provinceShortNameText = R.id.provinceShortNameText;
}
