package com.tornelia.icedroidplus.core.fragments;

/**
 * Single-method contract for something that can be told to refresh.
 */
public interface Refreshable
{
    public void refresh();
}
