package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.FloorPlan;

import java.util.List;

/**
 * An adapter for the section list (floor plan) fragment list.
 */
public class SectionListAdapter extends SelectableAdapter {
	/**
	 * The list of the floor plan sections.
	 */
	private List sections;

	/**
	 * The context to use using in this adapter.
	 */
	private Context context;

	/**
	 * The inflater to use using in this adapter.
	 */
	private LayoutInflater inflater;

	/**
	 * Creates a new instance of the {@link SectionListAdapter}
	 * @param context
	 * 			The context hosting the adapter.
	 */
	public SectionListAdapter(Context context, List sections) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, not copied, so caller changes show on the next refresh. A
		// null list makes getCount throw.
		this.sections = sections;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionItemHolder holder;
		if (convertView == null) {
			holder = new SectionItemHolder(this);

			// Text color and background are set only when a row is first created; reused rows keep
			// them.
			convertView = inflater.inflate(LayoutResources.section_list_item, null);
			holder.titleView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.sectionlistitem_item);
			holder.titleView.setTextColor(helper.activatedTextColors(context));
			
			convertView.setBackgroundDrawable(helper.activatedOutlineDrawable(context));;
			
			convertView.setTag(holder);
		} else {
			holder = (SectionItemHolder) convertView.getTag();
		}

		// Every element must be a FloorPlan, or this cast throws ClassCastException.
		holder.titleView.setText(((FloorPlan)sections.get(position)).name);

		return convertView;
	}
	
}
