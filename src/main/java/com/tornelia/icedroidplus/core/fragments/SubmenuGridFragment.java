/*
 * Shows one page of menu items in a grid. onCreate reads the menus, the system function string and
 * the column count from the fragment's arguments. onCreateView inflates the shared menu layout
 * into rootView. bindViews then builds the grid from the values that onCreate stored.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;
import com.tornelia.icedroidplus.core.utility.menu.SubmenuClickListener;

import java.util.List;

/**
 * One grid page of menu items, built entirely from its arguments.
 */
public class SubmenuGridFragment extends BaseIceFragment {
    private GridView menuGridView;
    private String systemFunction;
    /**
     * Stays null when the fragment has no arguments, and the grid adapter is then given null.
     */
    private List menus;
    private int columns;

    @Override
    public void bindViews() {
        menuGridView = ((GridView) rootView.findViewById(ResourceIds.menuGridView));
        // columns comes from the arguments. Without arguments it stays 0.
        menuGridView.setNumColumns(columns);
        menuGridView.setAdapter(new MenuGridAdapter(context, menus));
        // Item clicks carry this page's systemFunction and forward to the same
        // weatherSelectionListener.
        menuGridView.setOnItemClickListener(new SubmenuClickListener(getActivity(), systemFunction, weatherSelectionListener));
    }

    @Override
    protected void updateLabels() {

    }

    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve passed in globals
        if (getArguments() != null) {
            // getParcelableArrayList returns null for a missing key, so menus can be null even
            // when arguments exist.
            menus = getArguments().getParcelableArrayList("menus");
            systemFunction = getArguments().getString("systemFunction");
            columns = getArguments().getInt("columns");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflateLayout fills rootView, and that view is returned as the fragment's view.
        super.inflateLayout(inflater, container, LayoutResources.menu_fragment_layout);
        return rootView;
    }
}
