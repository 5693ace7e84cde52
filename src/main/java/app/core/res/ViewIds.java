package app.core.res;

import cn.valleria.trafficIcon.R;

public final class ViewIds {
    public static final int b = R.id.cell_accessory_container;
    public static final int c = R.id.cell_switch_button;
}
