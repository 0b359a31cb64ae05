/*
 * Presents a list of strings as check-box rows where at most one string is selected at a time,
 * held in selectedItem. getView checks every row whose string equals selectedItem. Each bound
 * check box gets a StoreSelectionListener that updates selectedItem and refreshes the list.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;

import java.util.List;

public class StoreSelectionAdapter extends SelectableAdapter
{
	private Context		context;
	private LayoutInflater	inflater;
	List	items;

	/**
	 * Starts as null, so no row is checked until the user picks one. Duplicate strings would all
	 * show as checked together.
	 */
	String	selectedItem;

	public StoreSelectionAdapter(final Context context, final List items)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public String getSelectedItem()
	{
		return this.selectedItem;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		StoreSelectionHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new StoreSelectionHolder(this);
			convertView = this.inflater.inflate(R.layout.store_selection_item_layout, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.storeselectionitem_check);
			holder.checkBox.setBackgroundDrawable(helper.checkedButtonBackground(this.context));

			holder.nameView = (TextViewPlus) convertView.findViewById(R.id.storeselectionitem_name);
			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (StoreSelectionHolder) convertView.getTag();
		}

		holder.nameView.setText((CharSequence) this.items.get(position));

		// Detaching the previous listener before setChecked stops a recycled row from firing a
		// change for its old position.
		holder.checkBox.setOnCheckedChangeListener(null);
		// Items must be Strings, and the comparison uses equals rather than position.
		holder.checkBox.setChecked(((String) this.items.get(position)).equals(this.selectedItem));
		holder.checkBox.setOnCheckedChangeListener(new StoreSelectionListener(this, position));

		return convertView;
	}
}
