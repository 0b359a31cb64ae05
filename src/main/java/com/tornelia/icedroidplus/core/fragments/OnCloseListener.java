package com.tornelia.icedroidplus.core.fragments;

/**
 * Set on a fragment through setCloseListener.
 */
public interface OnCloseListener
{
    public void onClose();
}
