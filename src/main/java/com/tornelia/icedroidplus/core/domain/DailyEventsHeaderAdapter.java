/*
 * Shows a header string as a list row whose title view gets an active gradient background from
 * ThemeUtils. As in DailyEventsAdapter, the view holder is kept in the row's tag, so a recycled
 * row only has its text replaced.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class DailyEventsHeaderAdapter extends ItemViewFactory {

	private ThemeUtils resourceHelper;

	public DailyEventsHeaderAdapter(Context context, LayoutInflater inflater, String header) {
		super(context, inflater, header);
		// Each adapter gets its own ThemeUtils, which supplies the gradient when a row is
		// inflated.
		this.resourceHelper = new ThemeUtils();
	}

	@Override
	public View createView(int position, View v, ViewGroup parent) {
		HeaderViewHolder holder = null;
		if (v == null) {
			holder = new HeaderViewHolder(this);
			v = inflater.inflate(LayoutResources.daily_events_header_item, null);
			holder.titleText = (TextViewPlus) views.ViewFinder.findView(v,
					ResourceIds.dailyeventsheaderitem_header);
			// The background is set only on a new row. A recycled row keeps the gradient it was
			// given when it was inflated.
			holder.titleText.setBackgroundDrawable(resourceHelper
					.activeGradient(context));
			v.setTag(holder);
		}
		else {
			holder = (HeaderViewHolder) v.getTag();
		}
		// data is the header String from the constructor, cast to CharSequence for setText.
		holder.titleText.setText((CharSequence) data);
		return v;
	}
}
