/*
 * Base for objects that build one view for a position from a shared data object. Subclasses
 * implement createView, which takes the same position, reusable view and parent arguments as
 * Android's Adapter.getView.
 */
package com.tornelia.icedroidplus.core.global.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewFactory {
    protected Context context;
    protected LayoutInflater inflater;
    public Object data;

    public ItemViewFactory(Context context, LayoutInflater inflater, Object data) {
        this.context = context;
        this.inflater = inflater;
        this.data = data;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
