package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adapter for selecting a filter value taken from the flight status history data.
 * 
 */
public class FlightStatInfoPickerAdapter extends SelectableAdapter {

	/**
	 * The list of filters shown in the flight status filter picker. The first item represents the ability to not filter
	 * the form.
	 */
	private List items = new ArrayList();

	/**
	 * The inflater to use using in this adapter.
	 */
	private LayoutInflater inflater;

	/**
	 * The context to use using in this adapter.
	 */
	private Context context;

	/**
	 * The index of the selected item.
	 */
	private int selectedIndex = 0;

	/**
	 * Creates a new instance of the {@link FlightStatInfoPickerAdapter}.
	 * @param context
	 *        The context hosting the adapter.
	 * @param presetValues
	 *        A set of preset values to be used on the list.
	 * @param dataValues
	 *        A set of values extracted from the flight status history data.
	 * @param initialValue
	 *        The value of the item to be automatically selected.
	 */
	public FlightStatInfoPickerAdapter(Context context, List presetValues, List dataValues, String initialValue) {
		// Theme lookups in getView use this context, so it must be able to resolve the picker item
		// theme.
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Load the listed values passed to the adapter
		if (presetValues != null) {
			items.addAll(presetValues);
		}

		// When dataValues is null, nothing is sorted or searched: presets keep their order and
		// selectedIndex stays 0, the "all" item.
		if (dataValues != null) {
			for (FlightHistoryInfo info : (List<FlightHistoryInfo>)dataValues) {
				// Labels already present from the presets or earlier entries are skipped; contains
				// uses equals, so labels that differ only in case are both kept.
				if (!items.contains(info.airline.name)) {
					items.add(info.airline.name);
				}
			}

			// Presets and data labels are sorted together, ignoring case.
			Collections.sort(items, new AirlineNameComparator(this));

			// The index is shifted by one because the "all" item is inserted at the top afterwards
			for (int i = 0; i < items.size(); i++) {
				// The first match ignoring case wins; a null initialValue leaves selectedIndex at
				// 0.
				if (initialValue != null && ((String)items.get(i)).equalsIgnoreCase(initialValue)) {
					selectedIndex = i + 1;
					break;
				}
			}
		}

		// Inserted after sorting so "all" is always at position 0. Example: sorted ["b", "c"] with
		// initial "C" gives ["all", "b", "c"] and selectedIndex 2.
		items.add(0, LocalizedText.getText("flightstats", "allLabel"));

	}

	/**
	 * Position in the final list, counting "all" at 0.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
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
		CheckedItemHolder holder;
		if (convertView == null) {
			holder = new CheckedItemHolder(this);
			convertView = inflater.inflate(LayoutResources.flight_stat_info_picker_item, null);
			holder.checkedText = (CheckedTextViewPlus)convertView.findViewById(ResourceIds.flightstatinfopicker_item);
			// Theming is applied only when a row is first inflated; reused rows keep it.
			holder.checkedText.setBackgroundDrawable(helper.checkedRoundBackground(context));
			holder.checkedText.setTextColor(helper.checkedTextColorList(context));

			convertView.setTag(holder);
		} else {
			holder = (CheckedItemHolder)convertView.getTag();
		}

		// Every item must be a CharSequence, or this cast throws.
		holder.checkedText.setText((CharSequence)items.get(position));

		return convertView;
	}

}
