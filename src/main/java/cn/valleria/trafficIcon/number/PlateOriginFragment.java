package cn.valleria.trafficIcon.number;

import android.os.Bundle;

import cn.valleria.platenumber.ProvinceListFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The plate-origin tab: the province list over the app's CarNumber table.
 */
public class PlateOriginFragment extends ProvinceListFragment {

    public PlateOriginFragment() {
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_ARGUMENT_DATA_SOURCE", CarNumberDataSource.class);
        setArguments(args);
    }

    /**
     * Pages start over the main screen, which holds this tab.
     */
    @Override
    protected SupportFragment getSupportHost() {
        return (SupportFragment) getParentFragment();
    }
}
