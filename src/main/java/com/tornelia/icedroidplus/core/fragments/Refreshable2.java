package com.tornelia.icedroidplus.core.fragments;

/**
 * Element that can refresh.
 */
public interface Refreshable2 {
   
    /**
     * Called to update the contents of the element.
     */
    void refresh();
}
