/*
 * Binding for BlessContentFragment that assigns the icon image view and the content view by id and
 * throws with the quoted field name when either is missing; it wires no click handlers and unbind
 * clears nothing.
 */
package cn.valleria.trafficIcon.fragment.icon;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.trafficIcon.R;

public class BlessContentFragment_ViewBinding implements Unbinder {
    public BlessContentFragment_ViewBinding(final BlessContentFragment target, View view) {
        target.iconImageView = Utils.findRequiredViewAsType(view, R.id.iconImageView, "field \'iconImageView\'", ImageView.class);
        target.contentView = Utils.findRequiredView(view, R.id.contentView, "field \'contentView\'");
    }

    @Override
    public void unbind() {

    }
}
