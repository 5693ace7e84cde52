/*
 * Looks up a string resource of this package by name at runtime; getIdentifier gives 0 for an
 * unknown name, which becomes a null result.
 */
package app.feedback;

import android.content.Context;

public class ResourceUtils {
    public static String getStringByName(Context context, String name) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(name, "string", packageName);
        if(0 == resId) return null;
        return context.getString(resId);
    }
}
