package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * Directions list adapter.
 * 
 * 
 */
public class DirectionListAdapter extends BaseAdapter {
	/**
	 * List of directions to show.
	 */
	private List<Step> steps = new ArrayList<Step>();

	/**
	 * The context to using this adapter.
	 */
	private Context context;

	/**
	 * The inflater to using this adapter.
	 */
	private LayoutInflater inflater;

	/**
	 * Creates a new instance of the {@link DirectionListAdapter}.
	 * @param context
	 *        The context hosting this adapter.
	 * @param steps
	 *        The route steps to be displayed in the list.
	 */
	public DirectionListAdapter(Context context, List<Step> steps) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Steps are copied into this adapter's own list; a null list throws here.
		this.steps.addAll(steps);
	}

	@Override
	public int getCount() {
		return this.steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DirectionItemHolder holder;
		if (convertView == null) {
			// Views are looked up only when a row is created and reused through the holder.
			convertView = inflater.inflate(LayoutResources.direction_list_item, null);

			holder = new DirectionItemHolder(this);
			holder.stepView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.directionitem_step);
			holder.directionView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.directionitem_direction);
			holder.distanceView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.directionitem_distanceduration);

			convertView.setTag(holder);
		} else {
			holder = (DirectionItemHolder) convertView.getTag();
		}

		// Step numbers are 1-based: position 0 shows "1".
		holder.stepView.setText(Integer.toString(position + 1));
		holder.directionView.setText(steps.get(position).instructions);
		// Example: distance "2 km" and duration "5 min" give "2 km - 5 min". A null field shows as
		// "null" through string concatenation.
		holder.distanceView.setText(steps.get(position).distance + " - "
		        + steps.get(position).duration);

		return convertView;
	}

	/**
	 * Rows are never enabled, so the list shows directions without accepting clicks on them.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
