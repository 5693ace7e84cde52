/*
 * Shows a non-cancelable, centered dialog with a custom layout, turning each registered link
 * phrase in its message into a clickable blue span. Callers set the message and add links first,
 * then call show. Only after show do they read the agree and exit buttons to attach their own
 * handlers; before show, or when the dialog has no window, those getters return null. A link click
 * cancels the dialog before running its listener.
 */
package app.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lib.app.core.LayoutIds;
import lib.app.core.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PrivacyDialog {
    /**
     * Pairs a phrase to find in the message with the action it triggers.
     */
    private class ClickItem {
        String text;
        View.OnClickListener listener;
    }

    private String message;
    private List<ClickItem> links;
    private AlertDialog dialog;
    private TextView agreeButton;
    private TextView exitButton;

    public PrivacyDialog() {
        this.links = new ArrayList<>();
    }

    /**
     * Requires a prior show(), because the dialog field is only assigned there.
     */
    public void dismiss() {
        this.dialog.cancel();
    }

    public TextView getAgreeButton() {
        return agreeButton;
    }

    public TextView getExitButton() {
        return exitButton;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void addLink(String text, View.OnClickListener listener) {
        ClickItem item = new ClickItem();
        item.text = text;
        item.listener = listener;
        this.links.add(item);
    }

    /**
     * Each call creates a new AlertDialog and replaces the previous reference.
     */
    public void show(Context context) {
        dialog = new AlertDialog.Builder(context)
                .create();
        // The content view is set after show(), once the dialog has been created, so the custom
        // layout fills the window in place of the builder's default.
        dialog.show();
        // Back presses and outside touches do not close it; the user leaves through the buttons or
        // the links.
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if(null != window) {
            window.setContentView(LayoutIds.privacyDialog);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every other window flag with dimming alone; a dimAmount of
            // 0.5 darkens the screen behind by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);

            TextView messageView = window.findViewById(ViewIds.message);
            exitButton = window.findViewById(ViewIds.exitButton);
            agreeButton = window.findViewById(ViewIds.agreeButton);

            messageView.setText(message);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(message);

            // Turn each link text found in the message into a clickable span
            for(int i = 0; i < links.size(); ++i) {
                final ClickItem item = links.get(i);
                // Only the first occurrence of each phrase is linked, and a phrase missing from
                // the message is skipped. With message "Read Terms now" and link "Terms", index is
                // 5 and the span covers 5 to 10.
                int index = message.indexOf(item.text);
                if(-1 == index) continue;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The dialog is cancelled first, so it is gone before the listener opens
                        // another screen.
                        dialog.cancel();
                        item.listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                };

                builder.setSpan(clickableSpan, index, index + item.text.length(), 0);
            }

            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }
}
