package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for a list of direction items.
 */
public class DirectionSectionAdapter extends SelectableAdapter {
	/**
	 * The direction items shown in the list.
	 */
	List items = new ArrayList();

	/**
	 * The context to use using in this adapter.
	 */
	Context context;

	/**
	 * The inflater to use using in this adapter.
	 */
	LayoutInflater inflater;

	/**
	 * Creates a new instance of the {@link DirectionSectionAdapter}
	 * @param context
	 * 			The context hosting the adapter.
	 */
	public DirectionSectionAdapter(Context context, List sections) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Elements are copied into this adapter's own list; a null list throws here.
		items.addAll(sections);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DirectionSectionHolder holder;
		if (convertView == null) {
			// Uses the same row layout and view id as the section list. Theming is applied only
			// when a row is first created.
			convertView = inflater.inflate(LayoutResources.section_list_item, null);
			holder = new DirectionSectionHolder(this);
			holder.titleView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.sectionlistitem_item);
			holder.titleView.setTextColor(helper.activatedTextColors(context));
			
			convertView.setBackgroundDrawable(helper.activatedOutlineDrawable(context));
			
			convertView.setTag(holder);
		} else {
			holder = (DirectionSectionHolder) convertView.getTag();
		}

		// Every element must be a DirectionItemInfo; its directionTo is the row title.
		holder.titleView.setText(((DirectionItemInfo)items.get(position)).directionTo);

		return convertView;
	}
}
