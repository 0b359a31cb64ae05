/*
 * Shows a grid of menu entries whose list and column count come from the fragment's arguments.
 * onCreate reads both values and onCreateView inflates the grid layout. bindViews sets the column
 * count, binds a MenuAdapter over the list and sends taps to a MenuClickListener built with the
 * activity and weatherSelectionListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.MenuAdapter;
import com.tornelia.icedroidplus.core.utility.menu.MenuClickListener;

import java.util.List;

public class MenuGridFragment extends BaseIceFragment
{
    private List menus;
    private int columns;
    private GridView gridView;

    public MenuGridFragment()
    {
    }

    @Override
    public void bindViews()
    {
        gridView = (GridView)rootView.findViewById(ResourceIds.menuGridView);
        gridView.setNumColumns(columns);
        gridView.setAdapter(new MenuAdapter(context, menus));
        gridView.setOnItemClickListener(new MenuClickListener(getActivity(), weatherSelectionListener));
    }

    @Override
    protected void updateLabels()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, menus stays null and columns stays 0.
        if(getArguments() != null)
        {
            menus = getArguments().getParcelableArrayList("menus");
            // A missing "columns" key reads as 0.
            columns = getArguments().getInt("columns");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inflateLayout(inflater, container, LayoutResources.menu_fragment_layout);
        return rootView;
    }
}
