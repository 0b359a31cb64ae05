/*
 * Callback that InfoDetailFragment runs, through InfoDetailActionListener, when its action button
 * is tapped.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface InfoDetailCallback
{

    public abstract void onAction();
}
