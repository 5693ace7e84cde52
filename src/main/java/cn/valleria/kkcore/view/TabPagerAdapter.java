package cn.valleria.kkcore.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab Pager 的 Adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> cachedFragments;

	private List<String> titles;
	private List<Class<?>> fragmentClasses;
	/**
	 * Filled by instantiateItem and emptied by destroyItem for each position, so getRegisteredFragment returns null for
	 * positions not currently held.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<>();

	public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Class<?>> fragmentClasses) {
		super(fm);
		this.titles = titles;
		this.fragmentClasses = fragmentClasses;
	}

	@Override
	public int getCount() {
		// Sized by titles. fragmentClasses needs at least as many entries, or getItem throws for the
		// extra positions.
		return this.titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		if (cachedFragments != null && position < cachedFragments.size()) {
			return cachedFragments.get(position);
		}
		// Each class needs an accessible no-argument constructor. If instantiation fails, the
		// error is thrown here rather than returning a null page.
		Fragment fragment = null;
		try {
			fragment = (Fragment)this.fragmentClasses.get(position).newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return fragment;
	}
}
