/*
 * Callback with no arguments, held by StoreCategoryItemsDialogFragment through setDoneListener.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface DoneListener {

    void onDone();
}
