/*
 * Opens the time picker popup for the item detail dialog, sized from dp resources and shown
 * centred over the content. The picker starts from the previously confirmed time, or from now plus
 * the item's lead time. It is limited to the item's start and end times on the chosen date. Its
 * done button goes to TimePickerConfirmListener, which validates and saves the choice.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

class TimePickerClickListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;

	TimePickerClickListener(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		View popupView = fragment.inflater.inflate(
				LayoutResources.time_picker_popup_layout, null, false);
		int width = fragment
				.getActivity()
				.getResources()
				.getInteger(IntegerResources.time_picker_popup_width);
		int height = fragment
				.getActivity()
				.getResources()
				.getInteger(IntegerResources.time_picker_popup_height);
		width = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment
						.getActivity().getResources().getDisplayMetrics());
		height = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment
						.getActivity().getResources().getDisplayMetrics());
		fragment.timePopup = new PopupWindow(popupView, width, height,
				true);
		TimePicker picker = (TimePicker) popupView
				.findViewById(ResourceIds.timePickerPopupLayout_timePicker);
		picker.setContext(fragment.getActivity());
		// Either way leadOffset is the item's leadTime in minutes. With no earlier choice the
		// start is now plus that, so a 30 minute lead at 14:10 shows 14:40.
		if (fragment.selectedTime != null) {
			picker.setTime(fragment.selectedTime);
			picker.leadOffset = fragment.storeItem.leadTime;
		} else {
			DateTime date = DateUtils.now().plusMinutes(
					fragment.storeItem.leadTime);
			picker.leadOffset = fragment.storeItem.leadTime;
			picker.setTime(date);
		}
		picker.shadowLayout.setOnClickListener(new StoreItemDetailTimeShadowClickListener(
				this));
		// Each bound is selectedDate plus a space plus a time in "h:m a". selectedDate is written with
		// dateFormat's pattern, so that pattern must match "MMMM dd, yyyy" for these parses to
		// succeed.
		DateTimeFormatter formatter = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");
		// These parses need selectedDate to have been set by the date picker; with no date the
		// combined string does not match the pattern and parseDateTime throws.
		picker.restrictStart = formatter.parseDateTime(fragment.selectedDate
				+ " " + fragment.storeItem.startTime);
		picker.restrictEnd = formatter.parseDateTime(fragment.selectedDate
				+ " " + fragment.storeItem.endTime);
		picker.applyRestrictions();
		picker.doneButton
				.setOnClickListener(new TimePickerConfirmListener(this, picker));
		fragment.timePopup.setClippingEnabled(false);
		fragment.timePopup.setBackgroundDrawable(new BitmapDrawable());
		fragment.timePopup.showAtLocation(fragment.contentView,
				Gravity.CENTER, 0, 0);
		fragment.timePopup
				.setOnDismissListener(new StoreItemDetailTimePickerDismissListener(this));
		// Opening the popup clears any earlier time error.
		fragment.timeErrorView.setVisibility(View.GONE);
	}
}
