/*
 * Stand-in for the support-v13 library's FragmentStatePagerAdapter (android.support.v13.app.h in
 * the first commit), which Maven Central does not serve as a jar. A PagerAdapter whose pages are
 * framework android.app.Fragments: a page coming into the pager is added through the
 * FragmentManager, a page leaving it is removed, its state kept to be given back to the fragment
 * built for that position next. The pager may be driven from more than one thread (the app sets
 * its page limit from a scheduled executor), so the open transaction is only touched under the
 * adapter's lock.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/** Fragments now in the pager, by position (null where none). */
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/** States of removed pages, by position. */
	private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();

	public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/** The fragment to show as the page at position. */
	public abstract Fragment getItem(int position);

	@Override
	public synchronized Object instantiateItem(ViewGroup container, int position) {
		if (position < fragments.size() && fragments.get(position) != null) {
			return fragments.get(position);
		}
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		if (position < savedStates.size() && savedStates.get(position) != null && !fragment.isAdded()) {
			fragment.setInitialSavedState(savedStates.get(position));
		}
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		fragments.set(position, fragment);
		transaction.add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public synchronized void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		while (savedStates.size() <= position) {
			savedStates.add(null);
		}
		savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
		if (position < fragments.size()) {
			fragments.set(position, null);
		}
		transaction.remove(fragment);
	}

	@Override
	public synchronized void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
