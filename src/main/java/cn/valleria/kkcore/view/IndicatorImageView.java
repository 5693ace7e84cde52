package cn.valleria.kkcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.n;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import d.b.a.b_2;

public class IndicatorImageView extends n {

    private b_2 icon;

    public IndicatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is only built at run time, not in the layout editor preview.
        if (!isInEditMode()) {
            initIcon();
        }
    }

    private void initIcon() {
        // Keeps a repeated call from replacing the drawable.
        if (icon == null) {
            icon = new b_2(getContext(), GoogleMaterial.Icon.gmd_chevron_right);
            icon.e(Color.LTGRAY);
            icon.t(14);

            setImageDrawable(icon);
        }
    }
}
