// Stand-in for the Fragmentation library's SupportActivity (not served by a registry): the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Hosts the root page; pages started from it are popped by the back key.
 */
public class SupportActivity extends AppCompatActivity {

    public <T extends SupportFragment> T findFragment(Class<T> type) {
        return type.cast(getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * The page transition this activity asks for; this stand-in does not animate pages.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
