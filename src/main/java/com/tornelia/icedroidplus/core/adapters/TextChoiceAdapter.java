/*
 * Shows a list of strings in rows built from a layout and text view id supplied by the caller. The
 * constructor copies the given items into two separate lists. visibleItems drives the count and
 * positions, and getView dims any visible item not contained in allItems to a quarter opacity.
 * Rows that use the time_picker_item layout also get selected text colors from helper.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;

import java.util.ArrayList;
import java.util.List;

public class TextChoiceAdapter extends SelectableAdapter
{
	private Context context;

	private LayoutInflater	inflater;
	public List	allItems;

	private List	visibleItems;
	private boolean enabled;
	private int layoutResource, textViewId, styleId;

	public TextChoiceAdapter(final Context context, final int layoutResource, final int textViewId, final List items, final int styleId)
	{
		this.enabled = true;
		this.visibleItems = new ArrayList();
		this.allItems = new ArrayList();

		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResource = layoutResource;
		this.textViewId = textViewId;
		this.styleId = styleId;

		// Both lists are new lists, so later additions to or removals from the caller's list do
		// not change this adapter.
		this.visibleItems.addAll(items);
		this.allItems.addAll(items);
	}

	@Override
	public int getCount()
	{
		return this.visibleItems.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.visibleItems.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		TextChoiceHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new TextChoiceHolder(this);
			convertView = this.inflater.inflate(this.layoutResource, null);

			holder.textView = (TextViewPlus) convertView.findViewById(this.textViewId);

			if (this.layoutResource == R.layout.time_picker_item)
				holder.textView.setTextColor(helper.selectedTextColors(this.context));

			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (TextChoiceHolder) convertView.getTag();
		}

		// Items must be Strings, because getItem's result is cast before display.
		holder.textView.setText((String) this.getItem(position));

		if (!this.allItems.contains(this.getItem(position)))
			convertView.setAlpha(0.25f);
		else
			convertView.setAlpha(1.0f);

		return convertView;
	}

	/**
	 * Every row reports itself as disabled, so the list does not treat any row as clickable or
	 * selectable.
	 */
	@Override
	public boolean isEnabled(final int position)
	{
		return false;
	}
}
