/*
 * Keeps MenuFragment's page dots in step with its pager: on page selection only the dot at that
 * index is activated.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
	final MenuFragment fragment;

	MenuPageChangeListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// activate current page menu group
		for (int i = 0; i < fragment.pageIndicators.size(); i++) {
			if (i == position) {
				((ImageView) fragment.pageIndicators.get(i)).setActivated(true);
			} else {
				((ImageView) fragment.pageIndicators.get(i)).setActivated(false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
