/*
 * Shows one titled section of menu items as a grid, with an optional time range and a dimmed look
 * when the section is disabled. onCreate reads header, time range and the enabled flag from the
 * arguments, and the owner supplies the grid adapter and click listener through the setters before
 * the views are bound. bindViews applies them and registers storeListener with the static cart
 * manager, which re-enables the section once the cart is emptied; onDestroyView unregisters it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;

public class MenuSectionFragment extends BaseIceFragment {
    private String header;
    private TextViewPlus sectionHeader;
    LinearLayout headerContainer;
    GridView menuGrid;
    private BaseAdapter adapter;
    private String timeRange;
    private AdapterView.OnItemClickListener itemClickListener;
    TextViewPlus timeRangeView;
    boolean enabled = true;
    private ItemChangeListener storeListener = new MenuSectionStoreListener(this);

    @Override
    protected void bindViews() {
        headerContainer = (LinearLayout) rootView.findViewById(ResourceIds.menusection_headercontainer);

        // A null or empty header hides the whole header container, not just the text.
        if (header == null || header.isEmpty()) {
            headerContainer.setVisibility(View.GONE);
        }

        sectionHeader = ((TextViewPlus) rootView.findViewById(ResourceIds.menusection_header));
        sectionHeader.setText(header);

        timeRangeView = ((TextViewPlus) rootView.findViewById(ResourceIds.menusection_timerange));
        // Only a null time range hides its view; an empty string still shows it.
        timeRangeView.setVisibility(timeRange != null ? View.VISIBLE : View.GONE);
        timeRangeView.setText(timeRange);

        menuGrid = (GridView) rootView.findViewById(ResourceIds.menusection_menus);

        // setup for grid screen layout column count
        int columns = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                HttpUtility.isTablet(context) ? 3 : 2 : 4;
        menuGrid.setNumColumns(columns);
        // The setters only store their values, so a call made after this line does not reach the
        // grid.
        menuGrid.setAdapter(adapter);
        menuGrid.setOnItemClickListener(itemClickListener);
        
        if (!enabled) {
        	// Disabled sections are drawn at half opacity; MenuSectionStoreListener restores full
        	// opacity once the cart is empty.
        	menuGrid.setAlpha(0.5f);
        	timeRangeView.setBackgroundColor(themeDrawables.themeColor(context, StyleAttrResources.base_bg));
        }
        
        // cartManager is static. The listener is registered only if a cart manager exists when the
        // views are bound, and removed in onDestroyView.
        if (StoreIceActivity.cartManager != null) {
        	StoreIceActivity.cartManager.addItemChangeListener(storeListener);
        }

        timeRangeView.setBackgroundDrawable(themeDrawables.cardGradient(context));
    }
    
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
    	this.itemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void updateLabels() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Skips sections whose views were never bound or that have no adapter.
        if (menuGrid != null && adapter != null) {
            // readjust columns
            int columns = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                    HttpUtility.isTablet(context) ? 3 : 2 : 4;
            menuGrid.setNumColumns(columns);
            // Setting the same adapter again makes the grid lay its items out for the new column
            // count.
            menuGrid.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve passed in globals
        if (getArguments() != null) {
            this.header = getArguments().getString("header");
            this.timeRange = getArguments().getString("timeRange");
            // Bundle.getBoolean returns false for a missing key, so arguments without "enabled"
            // make the section disabled; only a fragment with no arguments keeps the default true.
            this.enabled = getArguments().getBoolean("enabled");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.menu_section_fragment_layout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addItemChangeListener call in bindViews.
        if (StoreIceActivity.cartManager != null) {
            StoreIceActivity.cartManager.removeItemChangeListener(storeListener);
        }
    }
}
