/*
 * Lists plate records grouped under letters A to Z with a fast-scroll index, and opens the city
 * list for a tapped record. The data-source class comes in the fragment arguments and is
 * instantiated through its Context constructor. NumberIndexer then builds the flat record list
 * plus letter sections and start offsets, which the adapter serves both as rows and as
 * SectionIndexer data for the index bar. A tap forwards the chosen record and the same data-source
 * class to NumberListFragment.
 */
package cn.valleria.platenumber;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.woozzu.android.widget.IndexableListView;

import kit.core.android.ui.BaseFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ProvinceListFragment extends BaseFragment {

	private IndexableListView listView;

	private List<NumberEntity> provinces;
	private NumberIndexer.SectionIndex index;
    private NumberDataSource dataSource;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutIds.provinceListLayout, container,
				false);

		listView = contentView.findViewById(ViewIds.provinceListView);

		initToolbar(contentView, ViewIds.toolbar);

		toolbar.setTitle("车牌归属地");

        @SuppressWarnings("unchecked")
        Class<NumberDataSource> dataSourceClz = (Class<NumberDataSource>) getArguments().getSerializable("FRAGMENT_ARGUMENT_DATA_SOURCE");

        // Only a missing class argument is checked here; a failed construction below is printed
        // and leaves dataSource null.
        if (dataSourceClz == null) {
            throw new ClassCastException("NumberDataSource argument not found");
        }

        try {
            dataSource = dataSourceClz.getDeclaredConstructor(Context.class).newInstance(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new indexer is made on each view creation, so its cache does not carry over and the
        // source is queried once per letter every time.
        index = new NumberIndexer(dataSource).getIndex();

		// This is the same list the index was built on, so row positions match the offsets
		// returned by getPositionForSection.
		provinces = index.numbers;

		listView.setAdapter(new ProvinceAdapter(_mActivity));
		listView.setFastScrollEnabled(true);
		listView.getIndexScroller().show();
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				NumberEntity province = provinces.get(position);

				Bundle bundle = new Bundle();
				bundle.putSerializable("PROVINCE_CAR_NUMBER", province);
                // The class is sent rather than the instance, since a Class is serializable; the
                // next screen builds its own instance from it.
                bundle.putSerializable("FRAGMENT_ARGUMENT_DATA_SOURCE", dataSource.getClass());
				NumberListFragment numberListFragment = NumberListFragment.newInstance(bundle);

				getSupportHost().start(numberListFragment);
			}
		});

		return contentView;
	}

	protected SupportFragment getSupportHost() {
		throw null;
	}

	private class ProvinceAdapter extends BaseAdapter implements SectionIndexer {

		private LayoutInflater inflater;

		public ProvinceAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		public Object getItem(int i) {
			return provinces.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Row ids are province ids, so they repeat when several records share a province.
			return provinces.get(i).getProvinceId();
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(LayoutIds.provinceItemLayout, null);
			}

			NumberEntity number = provinces.get(i);
			TextView nameTextView = convertView.findViewById(ViewIds.provinceNameText);
			nameTextView.setText(number.getProvinceName());
			TextView shortNameTextView = convertView.findViewById(ViewIds.provinceShortNameText);
			shortNameTextView.setText(number.getProvinceShortName());

			return convertView;
		}

		@Override
		public int getPositionForSection(int i) {
			// Section i maps to the start offset of the i-th non-empty letter; e.g. sections {A,
			// B} with 3 records under A gives B position 3.
			return index.offsets.get(i);
		}

		@Override
		public int getSectionForPosition(int i) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			return index.sections;
		}
	}
}
