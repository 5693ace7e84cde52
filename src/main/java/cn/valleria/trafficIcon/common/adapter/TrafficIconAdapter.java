/*
 * List adapter for TrafficIcon rows: an image from the assets chosen by group and item id, a title
 * and an optional description. setIcons swaps the whole list and calls notifyDataSetChanged so the
 * attached list redraws. getView reuses recycled views, so every call resets the image, the
 * description's visibility and the title's layout params, not only when a row is inflated.
 */
package cn.valleria.trafficIcon.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.model.base.AssetBitmapLoader;
import cn.valleria.trafficIcon.model.entity.TrafficIcon;

import java.io.IOException;
import java.util.List;

/**
 * 标识列表适配器
 */
public class TrafficIconAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TrafficIcon> icons;


    public TrafficIconAdapter(Context context, List<TrafficIcon> icons) {
        this.context = context;
        this.icons = icons;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setIcons(List<TrafficIcon> icons) {
        // The list reference itself is kept; later edits to it show up only after another
        // notifyDataSetChanged.
        this.icons = icons;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return icons.size();
    }


    @Override
    public Object getItem(int i) {
        return icons.get(i);
    }


    @Override
    public long getItemId(int i) {
        // Ids come from getIconId, so list click callbacks receive the icon id.
        return icons.get(i).getIconId();
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.traffic_icon_layout, null);
        }

        TrafficIcon icon = icons.get(i);

        ImageView iconView = view.findViewById(R.id.tifc_content);
        // Example: group 2, item 5 loads icons/2_5.jpg.
        String path = String.format("icons/%d_%d.jpg", icon.getGroupId(), icon.getItemId());
        try {
            iconView.setImageBitmap(AssetBitmapLoader.loadBitmap(this.context, path));
        } catch (IOException ignored) {
            // Clearing the image on failure keeps a recycled row from showing the previous icon.
            iconView.setImageBitmap(null);
        }

        TextView titleView = view.findViewById(R.id.tifc_title);
        titleView.setText(icon.getTitle());

        TextView descView = view.findViewById(R.id.tifc_desc);
        String desc = icon.getContent();
        ViewGroup.LayoutParams params;
        // With text the title only wraps its content so the description has room; with null or
        // empty text the description is hidden and the title fills the row's height.
        if ((desc != null) && (desc.length() != 0)) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            descView.setText("");
            descView.setVisibility(View.GONE);
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        // New params are set every time because a recycled row may still carry the layout of the
        // other case.
        titleView.setLayoutParams(params);

        return view;
    }

}
