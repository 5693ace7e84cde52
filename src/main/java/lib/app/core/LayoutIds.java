/*
 * Exposes the privacy dialog's layout id from the app's resource class.
 */
package lib.app.core;

import cn.valleria.trafficIcon.R;

public final class LayoutIds {
    public static final int privacyDialog = R.layout.privacy_dialog;
}
