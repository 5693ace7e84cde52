/*
 * Image view that shows a light-grey 14 dp material chevron-right icon. The icon is not built in
 * the layout editor preview.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import com.mikepenz.iconics.IconicsDrawable;

public class IndicatorImageView extends AppCompatImageView {

    private IconicsDrawable icon;

    public IndicatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initIcon();
        }
    }

    private void initIcon() {
        // The null guard means the drawable is built and set at most once per view, even if this
        // is called again.
        if (icon == null) {
            icon = new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_chevron_right);
            icon.color(Color.LTGRAY);
            icon.sizeDp(14);

            setImageDrawable(icon);
        }
    }
}
