/*
 * Inflates a list layout and attaches a SimpleAdapter that maps each item's ItemTitle entry to the
 * row layout's text view. The backing list starts empty and no code here adds to it. Subclasses
 * get the ListView through getListView and set their own adapter and click listener.
 */
package cn.valleria.trafficIcon.fragment.icon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import kit.core.android.ui.BaseFragment;

import cn.valleria.trafficIcon.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseListFragment extends BaseFragment {

    private ListView listView;
    private SimpleAdapter adapter;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);

        listView = view.findViewById(R.id.baseListView);
        TextView emptyTextView = view.findViewById(R.id.emptyTextView);
        adapter = new SimpleAdapter(getActivity(), items,//数据源
                R.layout.list_item_base,//ListItem的XML实现
                new String[] {"ItemTitle",},
                new int[] {R.id.itemTextView,});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        return view;
    }

    /**
     * Null until onCreateView has run, so subclasses call it after super.onCreateView.
     */
    public ListView getListView() {
        return listView;
    }
}
