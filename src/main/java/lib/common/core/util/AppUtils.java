package lib.common.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

public class AppUtils {

    /**
     * The channel named by the manifest's UMENG_CHANNEL meta-data, or null without one.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the activity's window resizes for the soft keyboard.
     */
    public static boolean shouldAdjustResize(Context context) {
        int mode = ((Activity) context).getWindow().getAttributes().softInputMode;
        return (mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }
}
