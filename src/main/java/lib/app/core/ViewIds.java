/*
 * Exposes the privacy dialog's message and button view ids as constants.
 */
package lib.app.core;

import cn.valleria.trafficIcon.R;

public final class ViewIds {
    public static final int message = R.id.message;
    public static final int exitButton = R.id.exitButton;
    public static final int agreeButton = R.id.agreeButton;
}
