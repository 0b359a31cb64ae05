package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;
import com.tornelia.icedroidplus.core.domain.GenericMenu;

import java.util.List;

/**
 * Displays a grid of menus.
 */
public class StoreMenuGridFragment extends BaseIceFragment {

    /**
     * Filled only from the arguments. bindViews needs it, so the fragment must be created with a
     * "menus" argument.
     */
    private List menus;
    private GenericMenu currentSelection;
    private GridView gridView;
    private int columns;

    @Override
    public void bindViews() {
        gridView = (GridView) rootView.findViewById(ResourceIds.menuGridView);
        // Single choice keeps at most one menu checked at a time.
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridView.setNumColumns(columns);
        gridView.setAdapter(new MenuGridAdapter(this.context, menus));
        gridView.setOnItemClickListener(itemClickListener);
        if (menus.contains(currentSelection)) {
            // Selects the saved menu again by index. This also calls itemClickListener, so
            // setOnItemClickListener must run before bindViews for that call to be seen.
            gridView.performItemClick(null, menus.indexOf(currentSelection), 0);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setCurrentMenu(GenericMenu currentMenu) {
        if (menus.contains(currentMenu)) {
            gridView.setItemChecked(menus.indexOf(currentMenu), true);
        } else {
            gridView.setItemChecked(gridView.getCheckedItemPosition(), false);
        }
    }
    /**
     * Do nothing.
     */
    @Override
    public void updateLabels() {
    }

    /**
     * Called when the fragment is first created.
     * @param savedInstanceState The saved instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get data passed in to fragment when it was created
        if (getArguments() != null) {
            menus = getArguments().getParcelableArrayList("menus");
            currentSelection = getArguments().getParcelable("currentSelection");
            columns = getArguments().getInt("columns");
        }
    }

    /**
     * Called to create the view instance to display.
     * @param inflater The layout inflater.
     * @param container The parent view for the layout.
     * @param savedInstanceState The saved instance state.
     * @return The inflated root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // draw the layout... instantiate other views and data
        super.inflateLayout(inflater, container, LayoutResources.menu_fragment_layout);

        // return the inflated layout
        return rootView;
    }
}
