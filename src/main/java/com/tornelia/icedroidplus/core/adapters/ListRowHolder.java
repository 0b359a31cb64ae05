package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link FlightStatusAdapter} row.
 * 
 * 
 */
class ListRowHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final FlightStatusAdapter owner;

    /**
     * The flight label.
     */
    TextViewPlus labelView;

    /**
     * The flight subtitle
     */
    TextViewPlus subtitleView;

    /**
     * The row footer.
     */
    TextViewPlus footerView;

    /**
     * The row detail.
     */
    TextViewPlus detailView;

    /**
     * An extra text of the row.
     */
    TextViewPlus extraView;

    /**
     * The airline icon.
     */
    ImageView iconView;

    /**
     * The arrow icon.
     */
    ImageView arrowIcon;
    
    /**
     * The adapter fills in the view fields after construction.
     */
    ListRowHolder(FlightStatusAdapter owner) {
    	this.owner = owner;
    }
}
