/*
 * Shows the cities of one province as a list and opens a web search for a tapped city. The
 * province record and a data-source class arrive in the fragment arguments. onCreateView
 * instantiates that class through its Context constructor and loads the province's records once
 * into a shared field. The inner adapter draws rows and ids from that field, and the click handler
 * reads it to build a search URL from the city name and push a web fragment.
 */
package cn.valleria.platenumber;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.valleria.kkcore.view.KKListViewCell;

import kit.core.android.ui.BaseFragment;
import lib.app.core.ui.WebFragment;

import java.util.List;

public class NumberListFragment extends BaseFragment {

    public static NumberListFragment newInstance(Bundle bundle) {
        NumberListFragment fragment = new NumberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private NumberEntity provinceEntity;
    private ListView listView;
    private List<NumberEntity> numbers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.numberListLayout, container,
                false);

        listView = contentView.findViewById(ViewIds.numberListView);

        initToolbar(contentView, ViewIds.toolbar);

        // Precondition: the arguments must hold this key, which the province list sets before
        // starting this screen.
        provinceEntity = (NumberEntity) getArguments().getSerializable("PROVINCE_CAR_NUMBER");

        toolbar.setTitle(provinceEntity.getProvinceName());

        @SuppressWarnings("unchecked")
        Class<NumberDataSource> dataSourceClz = (Class<NumberDataSource>) getArguments().getSerializable("FRAGMENT_ARGUMENT_DATA_SOURCE");


        NumberDataSource ds = null;
        try {
            // The class must declare a constructor taking a Context; any reflection failure is
            // only printed and leaves ds null, which the check below turns into an exception.
            ds = dataSourceClz.getDeclaredConstructor(Context.class).newInstance(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ds == null) {
            throw new ClassCastException("NumberDataSource not found");
        }

        // The wildcard list is cast unchecked; the adapter and the click handler both index this
        // field, so a list position always refers to the same record in both.
        numbers = (List<NumberEntity>) ds.queryNumbersByProvinceId(provinceEntity.getProvinceId());

        listView.setAdapter(new NumberAdapter(_mActivity));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked position indexes the same list the adapter draws from, so the tapped
                // row's city name becomes the search query.
                String url = "http://www.baidu.com/s?wd=" +  numbers.get(position).getCityName();
                Bundle bundle = new Bundle();
                bundle.putString("url_key", url);
                WebFragment fragment = WebFragment.newInstance(bundle);

                start(fragment);
            }
        });

        return attachView(contentView);
    }

    private class NumberAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        NumberAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return numbers.size();
        }

        @Override
        public Object getItem(int position) {
            return numbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The city id doubles as the row id that is passed to item click listeners.
            return numbers.get(position).getCityId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is handed in, and both text
            // fields are set again below so values from an earlier position do not remain.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutIds.numberItemLayout, null);
            }

            KKListViewCell cellView = convertView.findViewById(ViewIds.numberCell);

            // Keeping the cell non-clickable lets the tap reach the ListView's item click listener
            // instead of being consumed by the cell.
            cellView.setClickable(false);

            NumberEntity numberEntity = numbers.get(position);

            cellView.getTextView().setText(numberEntity.getCityCode());
            cellView.getDetailTextView().setText(numberEntity.getCityName());

            cellView.getDetailTextView().setTextColor(Color.BLACK);

            return convertView;
        }
    }

}
