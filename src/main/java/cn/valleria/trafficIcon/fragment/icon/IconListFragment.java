/*
 * Shows the traffic signs of one group. The IconGroup comes from the arguments, its name titles
 * the toolbar, and icons with that group id are read through the greenDAO session. A first query
 * capped at 1000 rows fills the adapter at once. QueryTask then repeats the query with a cap of
 * 30000 off the main thread and swaps the result into both the icons field and the adapter.
 * Tapping a row opens BlessContentFragment with that icon.
 */
package cn.valleria.trafficIcon.fragment.icon;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.TrafficIconDao;
import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.common.adapter.TrafficIconAdapter;
import cn.valleria.trafficIcon.app.MainApplication;
import cn.valleria.trafficIcon.model.base.IconGroup;
import cn.valleria.trafficIcon.model.entity.TrafficIcon;

import kit.core.android.ui.BaseFragment;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class IconListFragment extends BaseFragment {

    private IconGroup iconGroup;
    private TrafficIconDao trafficIconDao;
    private List<TrafficIcon> icons;
    private ListView listView;
    private QueryTask queryTask;
    private TrafficIconAdapter iconAdapter;

    /**
     * Filters by the current group's id and caps the row count at limit; iconGroup and
     * trafficIconDao must already be set.
     */
    private List<TrafficIcon> queryIcons(int limit) {
        QueryBuilder<TrafficIcon> queryBuilder = trafficIconDao.queryBuilder();
        queryBuilder.where(TrafficIconDao.Properties.GroupId.eq(iconGroup.getGroupId()));
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }

    public static IconListFragment newInstance(Bundle args) {
        IconListFragment fragment = new IconListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icon_list, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);

        String iconGroupKey = getResources().getString(R.string.icon_group_key);
        Bundle bundle = getArguments();
        // The arguments must hold the group under the icon_group_key string.
        iconGroup = (IconGroup) bundle.getSerializable(iconGroupKey);
        toolbar.setTitle(iconGroup.getGroupName());

        DaoSession daoSession = ((MainApplication) getActivity().getApplicationContext()).getDaoSession();
        trafficIconDao = daoSession.getTrafficIconDao();

        // Show the first icons at once; the full list is loaded in the background
        icons = queryIcons(1000);
        listView = view.findViewById(R.id.listView);
        iconAdapter = new TrafficIconAdapter(getActivity(), icons);
        listView.setAdapter(iconAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the icons field at tap time, so once QueryTask finishes, position indexes
                // the full list the adapter now shows.
                TrafficIcon trafficIcon = icons.get(position);

                String trafficIconKey = getResources().getString(R.string.traffic_icon_key);
                Bundle args = new Bundle();
                args.putSerializable(trafficIconKey, trafficIcon);
                start(BlessContentFragment.newInstance(args));
            }
        });

        queryTask = new QueryTask();
        // Started only after trafficIconDao and iconGroup are set, since the background query
        // reads both.
        queryTask.execute();

        return attachView(view);
    }

    @Override
    public void onDestroyView() {
        // A cancelled AsyncTask skips onPostExecute, so the adapter is not touched after the view
        // is gone.
        queryTask.cancel(true);
        super.onDestroyView();
    }

    private class QueryTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Kept apart from the fragment's list until the query ends; only onPostExecute, on the
         * main thread, publishes it.
         */
        private List<TrafficIcon> icons;

        @Override
        protected String doInBackground(Integer... params) {
            icons = queryIcons(30000);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            IconListFragment.this.icons = this.icons;
            iconAdapter.setIcons(IconListFragment.this.icons);
            super.onPostExecute(result);
        }
    }
}
