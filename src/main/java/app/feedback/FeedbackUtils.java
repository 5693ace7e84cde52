/*
 * Builds and sends a feedback email for an Android app. sendFeedbackTo fills a mail intent whose
 * subject carries the app label and whose body, from buildFeedbackBody, ends with a device block
 * of app label, version name, device model, OS release and locale. getDeviceModel and
 * capitalizeWords format the model name, and getAppName reads the launcher label. All methods are
 * static and keep no state.
 */
package app.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class FeedbackUtils {
    /**
     * Body lines are joined with <br>. If the version lookup fails, versionName stays null, and
     * String.format prints it as the text null rather than throwing.
     */
    private static String buildFeedbackBody(Activity activity) {
        String deviceInfo;
        String appName = getAppName(activity);
        String versionName = null;

        try {
            PackageManager manager = activity.getPackageManager();
            // Flag 0 asks for no extra package data; only versionName is read from the result.
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(),0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceInfo = String.format("App:%s<br>Ver:%s<br>Dev:%s<br>Android:%s<br>Loc:%s",
                appName, versionName, getDeviceModel(), Build.VERSION.RELEASE, activity.getResources().getConfiguration().locale);

        return String.format("[反馈内容]<br><br><br><br>[Device]<br>%s", deviceInfo);
    }

    /**
     * Uppercases the first letter at the start or after whitespace and keeps every other character
     * as given. Non-letters do not use up the pending capital, so "samsung 3galaxy" becomes
     * "Samsung 3Galaxy". Only whitespace re-arms it, so "x-ray" becomes "X-ray". Null and empty
     * input come back unchanged.
     */
    private static String capitalizeWords(final String str) {
        if (str == null || str.length() == 0) {
            return str;
        } else {
            char[] charArray = str.toCharArray();
            boolean capital = true;
            StringBuilder builder = new StringBuilder();

            for (char c : charArray) {
                if (capital && Character.isLetter(c)) {
                    builder.append(Character.toUpperCase(c));
                    capital = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capital = true;
                    }

                    builder.append(c);
                }
            }

            return builder.toString();
        }
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return (String) context.getApplicationInfo().loadLabel(pm);
    }

    /**
     * startsWith is case-sensitive, so the manufacturer is dropped only when the model begins with
     * it exactly. Manufacturer "Google" with model "Pixel 7" gives "Google Pixel 7". In that
     * branch only the manufacturer is capitalized; the model is appended as it is.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getAppStoreUrl() {
        // Appends this app's package name, read through the utilcode AppUtils helper, as the
        // pkgname query value.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=" + com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    public static void sendFeedback(Activity activity) {
        sendFeedbackTo(activity, null);
    }

    /**
     * A null email falls back to the built-in address. The subject joins a fixed label, the app
     * label and "Android" with hyphens, and the mailto URI carries the recipient.
     */
    public static void sendFeedbackTo(Activity activity, String email) {
        if (email == null) {
            email = "feedback@mail.example";
        }
        String appName = getAppName(activity);
        String subject = String.format("%s-%s-Android", "反馈意见", appName);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email)); // only email app should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, buildFeedbackBody(activity));
        // With no mail app to handle it, nothing opens.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
