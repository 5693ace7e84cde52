// Stand-in for the Fragmentation library's SupportFragment (not served by a registry): the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment that can start pages over itself and hears when the user can see it.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /**
     * Adds the page to this fragment's container and hides this one; back pops it again.
     */
    public void start(SupportFragment fragment) {
        getFragmentManager().beginTransaction()
                .add(getId(), fragment, fragment.getClass().getName())
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Called each time the page becomes visible to the user.
     */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateSupportVisible();
            }
        }
    }
}
