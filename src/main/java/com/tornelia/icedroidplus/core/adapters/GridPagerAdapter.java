/*
 * Pages a menu list for a view pager: getCount gives the number of pages, and getItem hands each
 * page fragment its slice of menus, the system function and the column count through its
 * arguments. Each fragment gets its own PagerCallback, which forwards weather selections to the
 * listener held here.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.tornelia.icedroidplus.core.fragments.SubmenuGridFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cuts the menu list into pages of `columns` items each and builds one SubmenuGridFragment per page.
 */
public class GridPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter
{
	/**
	 * Package-visible so PagerCallback can read it when an event fires; it may be null.
	 */
	OnWeatherSelectedListener listener;
    private int columns;

    private List menus;

    private String systemFunction;

    private Map fragmentsByPosition = new HashMap();

    public GridPagerAdapter( FragmentManager fragmentManager, String systemFunction, List menus, int columns, OnWeatherSelectedListener listener )
    {
        super( fragmentManager );

        this.systemFunction = systemFunction;
        this.menus = menus;
        this.columns = columns;
        this.listener = listener;
    }

    // Item position: -2 marks every page as changed so it is recreated
    @Override
    public int getItemPosition( Object object )
    {
        return POSITION_NONE;
    }

    // Page fragment for the given position
    @Override
    public Fragment getItem( int position )
    {
        // Example: 7 menus and 3 columns at position 2 give start 6 and end 9, clamped to 7, so
        // that page holds one menu.
        int startItem = columns * position;
        int endItem = startItem + columns;

        if ( endItem >= menus.size() )
            endItem = menus.size();

        // Copied into an ArrayList because putParcelableArrayList needs one and subList returns
        // only a view.
        ArrayList pageModus = new ArrayList();

        pageModus.addAll( menus.subList( startItem, endItem ) );

        Bundle mArgs = new Bundle();
        mArgs.putString( "systemFunction", systemFunction );
        mArgs.putParcelableArrayList( "menus", pageModus );
        mArgs.putInt( "columns", columns );

        Fragment fragment = new SubmenuGridFragment();
        fragment.setArguments( mArgs );
        
        ((SubmenuGridFragment)fragment).setWeatherSelectionListener( new PagerCallback( this ) );
        fragmentsByPosition.put( position, fragment );
        return fragment;
    }

    // Page count
    @Override
    public int getCount()
    {
        // Ceiling division: 7 menus over 3 columns give 2, plus 1 for the remainder, so 3 pages; 6
        // menus give exactly 2.
        int modulus = menus.size() / columns;

        if ( ( menus.size() % columns ) > 0 )
            modulus += 1;

        return modulus;
    }
    
    /**
     * Affects only later getCount and getItem calls; pages already built keep their old slice
     * until the pager recreates them.
     */
    public void setColumns( int columns)
    {
    	this.columns = columns;
    }

}
