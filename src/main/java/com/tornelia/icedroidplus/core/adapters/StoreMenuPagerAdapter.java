/*
 * Splits a flat menu list into pages of columns entries each and supplies one
 * StoreMenuGridFragment per page. Each fragment's arguments carry that page's slice of the list,
 * the current selection and the column count. Built fragments are cached by page index in
 * fragments, so later getItem calls for that page return the same instance. setSelection uses this
 * cache to push a new selection into the page that held the old one.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.fragments.StoreMenuGridFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages a menu list into grids of columns items each, with one StoreMenuGridFragment per page.
 */
public class StoreMenuPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter
{
	/**
	 * Keys are page indexes boxed as Integer, and this class never removes any entry.
	 */
	private Map		fragments	= new HashMap();
	private List	items;
	private int					columns;
	private GenericMenu			selection;

	private AdapterView.OnItemClickListener	itemClickListener;

	public StoreMenuPagerAdapter(final FragmentManager fm, final List items, final GenericMenu selection, final int columns, final AdapterView.OnItemClickListener itemClickListener)
	{
		super(fm);
		this.items = items;
		this.selection = selection;
		this.columns = columns;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getItemPosition(final Object object)
	{
		// position none: pages are always recreated on data changes
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(final int position)
	{
		Fragment f;

		if (this.fragments.get(position) != null)
		{
			f = (Fragment) this.fragments.get(position);
		}
		else
		{
			// Example: with 7 items and 3 columns, page 2 gives start 6 and end 9, which is
			// clamped to 7, so the page holds one item.
			final int start = this.columns * position;
			int end = (this.columns * position) + this.columns;

			if (end >= this.items.size())
				end = this.items.size();

			// The slice is copied into a new ArrayList because subList is only a view of items,
			// and putParcelableArrayList needs an ArrayList.
			final List pageItems = new ArrayList();
			pageItems.addAll(this.items.subList(start, end));

			final Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("menus", (ArrayList) pageItems);
			bundle.putParcelable("currentSelection", this.selection);
			bundle.putInt("columns", this.columns);

			f = new StoreMenuGridFragment();
			((StoreMenuGridFragment) f).setOnItemClickListener(this.itemClickListener);
			f.setArguments(bundle);

			this.fragments.put(position, f);
		}

		return f;
	}

	public void setSelection(final GenericMenu selection)
	{
		// The page is located from the old selection, not the new one. If the old selection is not
		// in items, indexOf returns -1, and -1 / columns truncates to 0, so page 0 is looked up.
		final int position = this.items.indexOf(this.selection) / this.columns;
		final StoreMenuGridFragment fragment = (StoreMenuGridFragment) this.fragments.get(position);
		if (fragment != null)
			fragment.setCurrentMenu(selection);

		this.selection = selection;
	}

	@Override
	public int getCount()
	{
		// Rounds up, so 7 items over 3 columns give 2 full pages plus 1 partial page, for a count
		// of 3. columns must not be zero, or the division throws ArithmeticException.
		int count = this.items.size() / this.columns;

		if (this.items.size() % this.columns > 0)
			count++;

		return count;
	}
}
