package kit.core.android.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page with an optional toolbar whose back button pops the page.
 */
public class BaseFragment extends SupportFragment {

    protected Activity activity;
    protected Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Finds the toolbar; a page that listens to menu clicks receives the toolbar's menu items.
     */
    protected void initToolbar(View view, int toolbarId) {
        toolbar = view.findViewById(toolbarId);
        toolbar.setNavigationOnClickListener(v -> getFragmentManager().popBackStack());
        if (this instanceof Toolbar.OnMenuItemClickListener) {
            toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) this);
        }
    }

    /**
     * Keeps touches on this page from reaching the page beneath it.
     */
    protected View attachView(View view) {
        view.setClickable(true);
        return view;
    }
}
