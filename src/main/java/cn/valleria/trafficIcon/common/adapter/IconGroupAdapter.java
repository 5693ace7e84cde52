/*
 * List adapter that shows each IconGroup as a title and a thumbnail read from the app's assets.
 * Rows reuse convertView, so each getView call sets both title and image again rather than only on
 * inflate.
 */
package cn.valleria.trafficIcon.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.model.base.AssetBitmapLoader;
import cn.valleria.trafficIcon.model.base.IconGroup;

import java.io.IOException;
import java.util.List;

/**
 * 标识分组数据适配器
 */
public class IconGroupAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<IconGroup> groups;


    public IconGroupAdapter(Context context, List<IconGroup> groups) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
    }


    @Override
    public int getCount() {
        return groups.size();
    }


    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids come from getGroupId, so list click callbacks receive the group id rather than the
        // position.
        return groups.get(position).getGroupId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.groups_main_layout, null);
        }

        IconGroup group = groups.get(position);
        TextView titleView = convertView.findViewById(R.id.gmc_title);
        titleView.setText(group.getGroupName());

        ImageView contentView = convertView.findViewById(R.id.gmc_thumbnail);
        // The thumbnail is the group's first icon: group id 3 gives icons/3_1.jpg, the same naming
        // TrafficIconAdapter uses with item id 1.
        String path = String.format("icons/%d_1.jpg", group.getGroupId());
        Bitmap bitmap = null;
        try {
            bitmap = AssetBitmapLoader.loadBitmap(context, path);
        } catch (IOException ignored) {

        }
        // A missing or unreadable asset leaves bitmap null, and setting null clears any image left
        // on a recycled row.
        contentView.setImageBitmap(bitmap);

        return convertView;
    }

}
