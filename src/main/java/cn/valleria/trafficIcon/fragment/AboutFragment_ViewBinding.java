/*
 * Binding for AboutFragment that looks up required views by id in the inflated layout, stores the
 * share cell in its field and attaches click listeners that call the fragment's three handlers.
 * findRequiredView throws when an id is missing, and the quoted member names appear in the error
 * message. unbind has no references to clear.
 */
package cn.valleria.trafficIcon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.trafficIcon.R;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment_ViewBinding(final AboutFragment target, View view) {
        View shareAppCellView;
        // One lookup serves both the field and the click handler, so the view is fetched once and
        // cast afterwards.
        shareAppCellView = Utils.findRequiredView(view, R.id.shareAppCell, "field \'shareAppCell\' and method \'didShareCellClicked\'");
        target.shareAppCell = Utils.castView(shareAppCellView, R.id.shareAppCell, "field \'shareAppCell\'", KKListViewCell.class);
        // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
        // quick double tap runs the handler once.
        shareAppCellView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didShareCellClicked();
            }

        });
        Utils.findRequiredView(view, R.id.privacyCell, "method \'didPrivacyCellClicked\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didPrivacyCellClicked();
            }

        });
        Utils.findRequiredView(view, R.id.userAgreementCell, "method \'didUserAgreementCellClicked\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didUserAgreementCellClicked();
            }

        });
    }

    @Override
    public void unbind() {

    }
}
