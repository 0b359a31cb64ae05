/*
 * Opens a centered options picker popup over the fragment and preselects the option that matches
 * the anchor view's text. Picks are handled by GenderOptionListener. The popup is kept in the
 * fragment's unusedPopup field.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.OptionsPicker;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

import java.util.List;

class GenderPickerClickListener implements View.OnClickListener {
	final TextViewPlus anchorView;
	final StoreItemDetailDialogFragment fragment;
	final List options;

	GenderPickerClickListener(StoreItemDetailDialogFragment fragment,
			List options, TextViewPlus anchorView) {
		super();
		this.fragment = fragment;
		this.options = options;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {
		View popupView = ((LayoutInflater) fragment.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutResources.options_picker_popup_layout, null, false);
		// Width and height come from integer resources in dp and are converted to pixels below.
		// For example, 300 on a display with density 2.0 becomes 600 px.
		int width = fragment
				.getActivity()
				.getResources()
				.getInteger(IntegerResources.option_picker_popup_width);
		int height = fragment
				.getActivity()
				.getResources()
				.getInteger(IntegerResources.option_picker_popup_height);
		width = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment
						.getActivity().getResources().getDisplayMetrics());
		height = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment
						.getActivity().getResources().getDisplayMetrics());
		// The final true makes the popup focusable, so it takes key and touch input until it is
		// dismissed.
		fragment.unusedPopup = new PopupWindow(popupView, width, height,
				true);
		OptionsPicker optionsPicker = (OptionsPicker) popupView
				.findViewById(ResourceIds.optionspicker_picker);
		OptionsPickerAdapter adapter = new OptionsPickerAdapter(fragment.getActivity(),
				options, anchorView.getText().toString());
		// The adapter's selected index, found from the anchor text, sets the picker's starting
		// position.
		optionsPicker.setPickerAdapter(adapter, adapter.getSelectedIndex());
		optionsPicker
				.setOnOptionSelectedListenerListener(new GenderOptionListener(
						this));
		// Clipping is disabled so the popup may extend past the screen edges.
		fragment.unusedPopup.setClippingEnabled(false);
		// With a background drawable set, the focusable popup closes on a touch outside it.
		fragment.unusedPopup.setBackgroundDrawable(new BitmapDrawable());
		fragment.unusedPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}
}
