package com.tornelia.icedroidplus.core.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.tornelia.icedroidplus.core.fragments.MenuGridFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the logic of loading a menu list as a grid fragment for its use on a view pager.
 * 
 */
public class MenuPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter {

	/**
	 * List<Menu> menus to show in this adapter the order in this adapter is the same as this list in order to generate
	 * the list correctly.
	 */
	private List menus = new ArrayList();
	
	/**
	 * The number of columns per page.
	 */
	private int columns;
	
	OnWeatherSelectedListener listener;
	
	public MenuPagerAdapter(FragmentManager fm, List menus, int columns, OnWeatherSelectedListener listener) {
		super(fm);
		this.menus = menus;
		this.columns = columns;
		this.listener = listener;
	}
	
	@Override
	public int getItemPosition(Object item) {
		// POSITION_NONE makes the pager rebuild every page on a data change, so a new column count
		// takes effect.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		int startIndex = position * columns;
		// The end index is clamped to the list size. Example: 7 menus and 3 columns give page 2
		// the range 6 to 7.
		int endIndex = position * columns + columns >= menus.size() ? menus.size() : position * columns + columns;
		
		ArrayList subList = new ArrayList();
		// Copied into an ArrayList because the Bundle needs one; elements must be Parcelable.
		subList.addAll(menus.subList(startIndex, endIndex));
		
		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList("menus", subList);
		arguments.putInt("columns", columns);
		
		MenuGridFragment gridFragment = new MenuGridFragment();
		gridFragment.setArguments(arguments);
		
		// Selections are relayed through MenuPageListener to this adapter's listener.
		gridFragment.setWeatherSelectionListener(new MenuPageListener(this));
		
		return gridFragment;
	}

	@Override
	public int getCount() {
		// Rounds up. Example: 7 menus and 3 columns give 2 + 1 = 3 pages; 0 menus give 0 pages.
		// Zero columns throws ArithmeticException.
		int pages = menus.size() / columns;
		pages += menus.size() % columns > 0 ? 1 : 0;
		
	    return pages;
	}
	
	/**
	 * Sets the number of columns to be displayed per page.
	 * @param columns
	 * 			The number of columns to be displayed.
	 */
	public void setColumns(int columns) {
		// This does not notify the pager; the new split appears on the next data change.
		this.columns = columns;
	}
}
