/*
 * Shows one traffic sign in detail. The sign arrives in the arguments as a serializable
 * TrafficIcon, and its picture is loaded from the assets by group and item id. Its title and
 * content fill two text views. The share menu item captures the content view as a bitmap, saves it
 * to the media store and offers the resulting URI to a share chooser.
 */
package cn.valleria.trafficIcon.fragment.icon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import kit.core.android.util.ViewCapture;

import kit.core.android.ui.BaseFragment;

import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.model.base.AssetBitmapLoader;
import cn.valleria.trafficIcon.model.entity.TrafficIcon;

import java.io.IOException;

public class BlessContentFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.iconImageView)
    ImageView iconImageView;
    @BindView(R.id.contentView)
    View contentView;

    private TrafficIcon trafficIcon;

    /**
     * The arguments must carry the TrafficIcon under the traffic_icon_key string, because
     * onCreateView reads it from there.
     */
    public static BlessContentFragment newInstance(Bundle args) {
        BlessContentFragment fragment = new BlessContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bless_content, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("交通标志");

        String trafficIconKey = getResources().getString(R.string.traffic_icon_key);
        Bundle bundle = getArguments();
        trafficIcon = (TrafficIcon) bundle.getSerializable(trafficIconKey);
        // Builds the asset path from the ids; for example, group 2 and item 15 give
        // icons/2_15.jpg.
        String imagePath = String.format("icons/%d_%d.jpg", trafficIcon.getGroupId(), trafficIcon.getItemId());
        try {
            Bitmap bitmap = AssetBitmapLoader.loadBitmap(getActivity(), imagePath);
            iconImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
        }

        TextView titleTextView = view.findViewById(R.id.titleTextView);
        titleTextView.setText(trafficIcon.getTitle());
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        contentTextView.setText(trafficIcon.getContent());
        // ScrollingMovementMethod lets long content scroll inside its TextView.
        contentTextView.setMovementMethod(new ScrollingMovementMethod());

        return attachView(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            // Captures the bound content view, so the shared image shows what that area displays
            // on screen.
            Bitmap bitmap = ViewCapture.capture(contentView);
            // insertImage writes the captured bitmap to the shared media store and returns its
            // content URI as a string, or null when the store cannot take it; then nothing is shared.
            String imageUri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "color_share", null);
            if (imageUri == null) {
                return true;
            }
            Uri uri = Uri.parse(imageUri);
            String appName = getResources().getString(R.string.app_name);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
            shareIntent.setType("image/png");//设置分享内容的类型
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
            // Grants the receiving app read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, appName));
            return true;
        }
        return false;
    }
}
