/*
 * Tracks which version of the privacy terms the user has accepted and asks again when the current
 * version differs. init must run first: it loads the stored version (1 when none is saved) and
 * creates the listener list. setPermissions must be called before any permission check on Android
 * 6.0 and later. checkAndShow opens a PrivacyDialog unless the versions match or a dialog is
 * already up. Agreeing saves the current version to shared preferences, tells listeners the new
 * version and fires onAccepted once all listed permissions are granted. Subclasses supply the
 * version, texts and URLs.
 */
package app.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import lib.app.core.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class PrivacyPolicyManager {
    public interface PrivacyListener {
        void onAccepted();
        void onVersionChanged(int version);
    }

    /**
     * Set once onAccepted has fired, so later calls to notifyAccepted return at once for this
     * instance.
     */
    private boolean accepted;
    /**
     * Keeps a second dialog from stacking on the first. It is set true after show, and the exit,
     * agree and link handlers clear it.
     */
    private boolean dialogShowing;
    private List<String> permissions;
    private Context context;
    private int acceptedVersion;
    private List<PrivacyListener> listeners;

    public void addListener(PrivacyListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(PrivacyListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Every listener gets onVersionChanged first. onAccepted follows only if no permission is
     * still ungranted; otherwise it waits for a later notifyAccepted call.
     */
    private void notifyListeners() {
        for (PrivacyListener l : this.listeners) {
            l.onVersionChanged(this.acceptedVersion);
        }
        if(this.hasAllPermissions()) this.notifyAccepted();
    }

    public List<String> getUngrantedPermissions() {
        // Below API 23 permissions are granted at install time, so none is reported missing and
        // hasAllPermissions is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for(String p : this.permissions) {
            if(this.context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
                result.add(p);
        }
        return result;
    }

    public abstract int getCurrentVersion();
    public abstract String getPrivacyPolicyUrl();
    public abstract String getUserAgreementUrl();
    public abstract String getPrivacyPolicyTitle();
    public abstract String getUserAgreementTitle();
    public abstract String getDialogMessage();

    /**
     * True only when the stored version is above 1, the default that init uses when nothing was
     * saved.
     */
    public boolean hasAcceptedBefore() {
        return this.acceptedVersion > 1;
    }

    public void init(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>(4);
        SharedPreferences prefs = context.getSharedPreferences("kkcore.pref", Context.MODE_PRIVATE);
        this.acceptedVersion = prefs.getInt("SP_KEY_ACCEPTED_PRIVACY_VERSION", 1);
    }

    public boolean hasAllPermissions() {
        return this.getUngrantedPermissions().size() == 0;
    }

    public void notifyAccepted() {
        if(this.accepted) return;
        for (PrivacyListener l : listeners) {
            l.onAccepted();
        }
        this.accepted = true;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Passes the URL under "url_key" and pushes a WebFragment from the given fragment through
     * Fragmentation's start.
     */
    private void openWebPage(SupportFragment fragment, String url) {
        Bundle args = new Bundle();
        args.putString("url_key", url);
        fragment.start(WebFragment.newInstance(args));
    }

    public void openUserAgreement(SupportFragment fragment) {
        this.openWebPage(fragment, this.getUserAgreementUrl());
    }

    public void openPrivacyPolicy(SupportFragment fragment) {
        this.openWebPage(fragment, this.getPrivacyPolicyUrl());
    }

    public void checkAndShow(SupportFragment fragment) {
        // Equality, not order, decides here, so a stored version above the current one also shows
        // the dialog.
        if(this.acceptedVersion == this.getCurrentVersion()) return;
        if(this.dialogShowing) return;
        this.showPrivacyDialog(fragment);
    }

    public void showPrivacyDialog(SupportFragment fragment) {
        final PrivacyDialog dialog = new PrivacyDialog();
        dialog.setMessage(this.getDialogMessage());
        // Link pages open from the parent fragment, so getParentFragment must return a
        // SupportFragment. The span has already cancelled the dialog before this runs, so
        // dialogShowing is cleared here.
        dialog.addLink(this.getUserAgreementTitle(), (view) -> {
            this.openUserAgreement((SupportFragment) fragment.getParentFragment());
            this.dialogShowing = false;
        });
        dialog.addLink(this.getPrivacyPolicyTitle(), (view) -> {
            this.openPrivacyPolicy((SupportFragment)fragment.getParentFragment());
            this.dialogShowing = false;
        });
        // Button handlers are attached after show(), because the buttons are only looked up from
        // the window there.
        dialog.show(fragment.getActivity());

        dialog.getExitButton().setOnClickListener((view) -> {
            this.dialogShowing = false;
            dialog.dismiss();
            // Exit closes the hosting activity without saving any version, so the dialog comes
            // back on the next check.
            fragment.getActivity().finish();
        });
        dialog.getAgreeButton().setOnClickListener((view) -> {
            dialog.dismiss();
            // The in-memory field is updated before the asynchronous apply() write, so
            // checkAndShow sees the new version at once.
            this.acceptedVersion = this.getCurrentVersion();
            SharedPreferences prefs = this.context.getSharedPreferences("kkcore.pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("SP_KEY_ACCEPTED_PRIVACY_VERSION", this.acceptedVersion);
            e.apply();
            this.dialogShowing = false;
            this.notifyListeners();
        });

        this.dialogShowing = true;
    }
}
