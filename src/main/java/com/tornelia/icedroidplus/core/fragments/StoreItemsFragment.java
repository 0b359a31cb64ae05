/*
 * Shows a store menu's items, optionally under a paged strip of menus. onCreate reads selectedMenu
 * and menus from the arguments. bindViews then either builds the pager, page dots and animated
 * title for selectedMenu or, with no selected menu, hides the menu area and loads items for a null
 * menu. Menu taps go through MenuItemClickListener, which updates selectedMenu and reloads the
 * items. A configuration change re-inflates the layout and reruns bindViews, while indicatorViews
 * survives to keep the active dot.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextSwitcher;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.StoreMenuPagerAdapter;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import java.util.ArrayList;
import java.util.List;

public class StoreItemsFragment extends BaseIceFragment {
	private int columnCount;
	private ViewPager pager;
	StoreMenuPagerAdapter pagerAdapter;
	GridView itemGrid;
	TextSwitcher titleSwitcher;
	ProgressBar progressBar;
	private LinearLayout pageIndicators;
	private LinearLayout menuArea;
	List indicatorViews;
	private List menus;
	List menuList;
	GenericMenu selectedMenu;
	ScrollView contentScroll;
	/**
	 * Shared with the pager adapter so that taps on menu cells in any page reach
	 * MenuItemClickListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(
			this);

	@Override
	protected void updateLabels() {
	}

	/**
	 * Each call starts a new StoreItemsTask on the thread-pool executor, so loads for different
	 * menus can run at the same time.
	 */
	void loadMenuItems(GenericMenu menu) {
		new StoreItemsTask(this, menu)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setupPageIndicators() {
		// There is one dot per full page plus one for a partial page: 10 menus with 4 per page
		// give 2 + 1 = 3 dots, and selectedMenu at index 5 starts on page 5 / 4 = 1. If
		// selectedMenu is not in menus, indexOf gives -1, and -1 / 4 is 0.
		int pages = menus.size() / columnCount;
		int remainder = menus.size() % columnCount;
		int selection = (menus.indexOf(selectedMenu) / columnCount);
		// Keep the previously active page indicator if there was one
		if (indicatorViews != null) {
			for (int i = 0; i < indicatorViews.size(); i++) {
				if (((ImageView) indicatorViews.get(i)).isActivated()) {
					selection = i;
					break;
				}
			}
		}
		indicatorViews = new ArrayList();
		for (int i = 0; i < pages; i++) {
			ImageView indicatorView = new ImageView(context);
			indicatorView.setPadding(10, 10, 10, 10);
			indicatorView.setImageDrawable(themeDrawables.dotSelector(context));
			pageIndicators.addView(indicatorView);
			indicatorViews.add(indicatorView);
		}
		if (remainder != 0) {
			ImageView indicatorView = new ImageView(context);
			indicatorView.setPadding(10, 10, 10, 10);
			indicatorView.setImageDrawable(themeDrawables.dotSelector(context));
			pageIndicators.addView(indicatorView);
			indicatorViews.add(indicatorView);
		}
		// A kept index can exceed the new dot count after rotation: 5 portrait dots with the last
		// one active become 3 in landscape, so index 4 falls back to the selected menu's page.
		if (selection >= indicatorViews.size()) {
			selection = menus.indexOf(selectedMenu) / columnCount;
		}
		((ImageView) indicatorViews.get(selection)).setActivated(true);
		pager.setOnPageChangeListener(new PageIndicatorListener(this));
	}

	@Override
	public void bindViews() {
		rootView.setBackgroundDrawable(themeDrawables.contentGradientDown(context));
		// Sets the menus per pager page: 4 in landscape, otherwise 3 on tablets and 2 on phones.
		// The item grid separately uses 2 columns in landscape and 1 otherwise.
		columnCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 4
				: HttpUtility.isTablet(context) ? 3 : 2;
		itemGrid = (GridView) rootView
				.findViewById(ResourceIds.storeitemsfragment_items);
		itemGrid.setNumColumns(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2
				: 1);
		menuArea = (LinearLayout) rootView
				.findViewById(ResourceIds.storeitemsfragment_menuarea);
		progressBar = (ProgressBar) rootView
				.findViewById(ResourceIds.storeitemsfragment_progress);
		contentScroll = (ScrollView) rootView
				.findViewById(ResourceIds.storeitemsfragment_content);

		if (selectedMenu != null) {
			pageIndicators = (LinearLayout) rootView
					.findViewById(ResourceIds.storeitemsfragment_pageindicators);

			pagerAdapter = new StoreMenuPagerAdapter(getActivity()
					.getFragmentManager(), menus, selectedMenu, columnCount,
					itemClickListener);
			pager = (ViewPager) rootView
					.findViewById(ResourceIds.storeitemsfragment_submenus);
			// The pager keeps up to five pages on each side of the current one alive rather than
			// recreating them while swiping.
			pager.setOffscreenPageLimit(5);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(menus.indexOf(selectedMenu) / columnCount);
			setupPageIndicators();
			Animation inAnimation = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_in);
			inAnimation.setDuration(250);
			// The new title starts fading in only after the old one's 250 ms fade-out has
			// finished, so the two do not overlap.
			inAnimation.setStartOffset(250);
			Animation outAnimation = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_out);
			outAnimation.setDuration(250);

			titleSwitcher = (TextSwitcher) rootView
					.findViewById(ResourceIds.storeitemsfragment_submenutitle);
			titleSwitcher.setBackgroundDrawable(themeDrawables.cardGradient(context));
			titleSwitcher.setText(selectedMenu.menuName);
			titleSwitcher.setInAnimation(inAnimation);
			titleSwitcher.setOutAnimation(outAnimation);
		} else {
			menuArea.setVisibility(View.GONE);
			loadMenuItems(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			selectedMenu = getArguments().getParcelable("selectedMenu");
			menus = getArguments().getParcelableArrayList("menus");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.inflateLayout(inflater, container,
				LayoutResources.store_items_fragment_layout);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		((ViewGroup) getView()).removeAllViewsInLayout();
		// Inflating with the fragment's view as root attaches the new layout to it and returns
		// that root, so rootView becomes the fragment's own view before bindViews looks the views
		// up again.
		rootView = LayoutInflater.from(context).inflate(
				LayoutResources.store_items_fragment_layout,
				(ViewGroup) getView());
		bindViews();
	}
}
