/*
 * Lists the sign groups read from a JSON asset, but only after the privacy policy has been
 * accepted. onCreateView loads them at once if the policy was accepted before; otherwise it
 * registers as a policy listener and loads on the version-changed callback. Each time the fragment
 * becomes visible, it asks the policy config to check and show its prompt. Tapping a group while
 * the network is up starts that group's icon list in the parent fragment.
 */
package cn.valleria.trafficIcon.fragment.icon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.privacy.PrivacyPolicyManager;

import kit.core.json.JsonUtils;
import kit.core.android.ui.NetworkUtils;

import cn.valleria.trafficIcon.R;
import cn.valleria.trafficIcon.common.adapter.IconGroupAdapter;
import cn.valleria.trafficIcon.app.PolicyConfig;
import cn.valleria.trafficIcon.model.base.IconGroup;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class GroupListFragment extends BaseListFragment implements PrivacyPolicyManager.PrivacyListener {

    private PolicyConfig policyConfig;
    private List<IconGroup> groups;

    private void loadGroups() {
        ListView listView = getListView();
        try {
            // The asset holds a JSON array of groups. On an IOException, groups stays null and the
            // list keeps the empty base adapter.
            IconGroup[] groupArray = JsonUtils.readAsset(getActivity().getAssets(), "data/simple_groups.json", IconGroup[].class);
            this.groups = Arrays.asList(groupArray);
            // Replaces the empty adapter set by BaseListFragment.
            listView.setAdapter(new IconGroupAdapter(getActivity(), this.groups));
        } catch (IOException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
                // Taps are ignored while offline.
                if (!isNetworkAvailable) {
                    return;
                }
                // position indexes groups directly because the adapter was built from the same
                // list.
                IconGroup iconGroup = groups.get(position);

                String iconGroupKey = getResources().getString(R.string.icon_group_key);
                Bundle args = new Bundle();
                args.putSerializable(iconGroupKey, iconGroup);
                SupportFragment parentFragment = (SupportFragment) getParentFragment();
                // Started through the parent fragment, cast to SupportFragment, so the icon list
                // opens on the parent's stack.
                parentFragment.start(IconListFragment.newInstance(args));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        policyConfig = PolicyConfig.getInstance();
        // Groups are loaded only once the privacy policy has been accepted
        if (policyConfig.hasAcceptedBefore()) {
            loadGroups();
        } else {
            policyConfig.addListener(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        policyConfig.checkAndShow(this);
    }

    @Override
    public void onAccepted() {
    }

    @Override
    public void onVersionChanged(int last) {
        // The groups are loaded from this callback; onAccepted does nothing.
        loadGroups();
    }
}
