package app.core.res;

import cn.valleria.trafficIcon.R;

public final class ThemeRes {
    /** The KKListViewCell background. */
    public static final int a = R.drawable.cell_background;
}
