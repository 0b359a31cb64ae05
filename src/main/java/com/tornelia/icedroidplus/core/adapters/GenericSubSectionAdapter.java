package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericSubSection;

import java.util.List;

/**
 * An adapter for a sub section menu.
 * 
 * 
 */
public class GenericSubSectionAdapter extends SelectableAdapter {

	/**
	 * The Context the adapter is running in.
	 */
	private Context context;

	/**
	 * The {@link LayoutInflater} to use using in this adapter.
	 */
	private LayoutInflater inflater;

	/**
	 * The sub sections to show in this adapter, in the order of the list.
	 */
	List subSections;

	/**
	 * Initializes an instance of the GenericSubSectionAdapter
	 * @param context
	 *        The Context the adapter is running in.
	 * @param subSections
	 *        The sub sections to show in this adapter, in the order of the list.
	 */
	public GenericSubSectionAdapter(Context context, List subSections) {
		this.context = context;
		// Kept by reference, not copied; a null list makes getCount throw.
		this.subSections = subSections;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Unchecked cast: position must be in range and the element a GenericSubSection.
	 */
	public GenericSubSection getSubSection(int position) {
		return (GenericSubSection)subSections.get(position);
	}

	@Override
	public int getCount() {
		return subSections.size();
	}

	@Override
	public Object getItem(int position) {
		// Delegates so that getItem and getSubSection always return the same object.
		return getSubSection(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubSectionItemHolder holder;
		if (convertView == null) {
			holder = new SubSectionItemHolder(this);

			// Uses the same row layout and view id as the section list, so both lists look alike.
			convertView = inflater.inflate(LayoutResources.section_list_item, null);
			holder.titleView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.sectionlistitem_item);
			holder.titleView.setTextColor(helper.activatedTextColors(context));
			
			convertView.setBackgroundDrawable(helper.activatedOutlineDrawable(context));
			
			convertView.setTag(holder);
		} else {
			holder = (SubSectionItemHolder) convertView.getTag();
		}

		// The row title is the sub section's sectionName.
		holder.titleView.setText(((GenericSubSection)subSections.get(position)).sectionName);

		return convertView;
	}

}
