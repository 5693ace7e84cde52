/*
 * Builds an about screen by inflating a layout and binding the share cell through the generated
 * binding. It then fills in a rounded logo, the app name, a contact cell that opens feedback, a
 * store cell and the installed version name. The share, privacy and user agreement cells call the
 * annotated handlers below. The two policy handlers pass the parent fragment, cast to
 * SupportFragment, to the shared policy config.
 */
package cn.valleria.trafficIcon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.feedback.FeedbackUtils;

import kit.core.android.ui.BaseFragment;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.app.PolicyConfig;

import me.yokeyword.fragmentation.SupportFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AboutFragment extends BaseFragment {

    /**
     * Set only by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.shareAppCell)
    KKListViewCell shareAppCell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Must run before the share cell is labelled below, because only this call fills
        // shareAppCell; it also attaches the three click handlers.
        ButterKnife.bind(this, view);

        ImageView mainIconImageView = view.findViewById(R.id.mainIconImageView);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The displayer takes a corner radius of 24 pixels, so the logo is drawn with rounded
        // corners.
        builder.displayer(new RoundedBitmapDisplayer(24));
        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.logo, mainIconImageView, options);

        TextView appNameTextView = view.findViewById(R.id.appNameTextView);
        appNameTextView.setText(getString(R.string.app_name));

        KKListViewCell contactUsCell = view.findViewById(R.id.contactUsCell);
        contactUsCell.getDetailTextView().setText("contact@mail.example");
        contactUsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackUtils.sendFeedback(activity);
            }
        });
        // The format puts the app name in quotes after the share label. The share handler reads
        // the text of the cell with this id back as the chooser title.
        shareAppCell.getTextView().setText(String.format("分享 “%s”", getResources().getString(R.string.app_name)));
        KKListViewCell appStoreCell = view.findViewById(R.id.appStoreCell);
        appStoreCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI asks a store app to open the listing for this package. With no
                // app to handle it, nothing opens.
                String url = "market://details?id=" + getActivity().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Stays null when the package lookup throws, and the version cell is then given null,
        // which a TextView shows as empty.
        String versionName = null;
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionName.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        KKListViewCell versionCell = view.findViewById(R.id.versionCell);
        versionCell.getDetailTextView().setText(versionName);
        return view;
    }

    @OnClick
    void didPrivacyCellClicked() {
        // The cast expects the parent fragment to be a SupportFragment, since that is the type the
        // policy config receives.
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        PolicyConfig.getInstance().openPrivacyPolicy(parentFragment);
    }

    @OnClick
    void didShareCellClicked() {
        String appName = getResources().getString(R.string.app_name);
        // Looks the share cell up in the host activity instead of using the bound field; its text
        // becomes the chooser title.
        KKListViewCell shareAppCell = activity.findViewById(R.id.shareAppCell);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent .setType("text/plain");//设置分享内容的类型
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The text is the app name, a label line and one store link from FeedbackUtils, each
        // followed by a newline.
        String shareContent = appName + "，\n下载地址\n";
        shareContent += "应用宝：" + FeedbackUtils.getAppStoreUrl() + "\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        // createChooser wraps the send intent so the user picks the target app, with the share
        // cell's text as the chooser title.
        shareIntent = Intent.createChooser(shareIntent, shareAppCell.getTextView().getText());
        startActivity(shareIntent);
    }

    @OnClick
    void didUserAgreementCellClicked() {
        // Same parent cast as the privacy handler, here opening the user agreement.
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        PolicyConfig.getInstance().openUserAgreement(parentFragment);
    }
}
