package app.core.res;

import cn.valleria.trafficIcon.R;

public final class LayoutIds {
    /** The KKListViewCell layout. */
    public static final int b = R.layout.kk_list_view_cell;
}
