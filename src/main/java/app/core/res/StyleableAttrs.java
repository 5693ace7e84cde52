package app.core.res;

import cn.valleria.trafficIcon.R;

public final class StyleableAttrs {
    public static final int[] a = R.styleable.KKListViewCell;
    public static final int b = R.styleable.KKListViewCell_iconColor;
    public static final int c = R.styleable.KKListViewCell_subtitleTextViewText;
    public static final int d = R.styleable.KKListViewCell_textViewText;
}
