/*
 * Shows a list of SectionItemDetail entries as single-line rows that display each item's itemName.
 * Rows are inflated once and then recycled through a SectionItemHolder stored as the view tag.
 * Each row is styled with activated text colors and an outline background from helper, so the
 * list's activated state is visible.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.domain.SectionItemDetail;

import java.util.ArrayList;

public class SectionItemAdapter extends SelectableAdapter
{
	private Context				context;
	ArrayList	items;
	private LayoutInflater	inflater;

	public SectionItemAdapter(final Context context, final ArrayList items)
	{
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Casts the element at the given position. An element of another type throws
	 * ClassCastException, and an out-of-range position throws from the list.
	 */
	public SectionItemDetail getSectionItem(final int position)
	{
		return (SectionItemDetail) this.items.get(position);
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.getSectionItem(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		SectionItemHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new SectionItemHolder(this);
			convertView = this.inflater.inflate(R.layout.section_list_item, null);

			holder.titleView = (TextViewPlus) convertView.findViewById(R.id.sectionlistitem_item);

			// Styling is applied only when a row is first created, because recycled rows keep
			// their colors and background.
			holder.titleView.setTextColor(helper.activatedTextColors(this.context));

			convertView.setBackgroundDrawable(helper.activatedOutlineDrawable(this.context));

			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (SectionItemHolder) convertView.getTag();
		}

		holder.titleView.setText(((SectionItemDetail)this.items.get(position)).itemName);

		return convertView;
	}
}
