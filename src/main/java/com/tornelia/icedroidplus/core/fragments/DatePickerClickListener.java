/*
 * Opens the date picker popup when its view is tapped. It inflates the popup layout, sizes the
 * window from dp integer resources, seeds the picker from the date already chosen, and shows it
 * centred over the fragment's content. The window is kept on the fragment as datePopup:
 * DatePickerChangeListener writes a changed date back and closes it, while DatePickerDoneListener
 * only closes it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DatePickerClickListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;

	DatePickerClickListener(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		View popupView = fragment.inflater.inflate(
				LayoutResources.date_picker_popup_layout, null, false);
		int width = fragment.getActivity().getResources()
				.getInteger(IntegerResources.date_picker_popup_width);
		int height = fragment.getActivity().getResources()
				.getInteger(IntegerResources.date_picker_popup_height);
		// The resources hold dp values, and applyDimension scales them by display density, so 300
		// at density 2.0 becomes 600 pixels, truncated to int by the cast.
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				width, fragment.getActivity().getResources()
						.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				height, fragment.getActivity().getResources()
						.getDisplayMetrics());
		// The last argument makes the popup focusable, so it takes focus while shown.
		fragment.datePopup = new PopupWindow(popupView, width, height,
				true);
		final DatePicker picker = (DatePicker) popupView
				.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
		((DatePicker) popupView
				.findViewById(ResourceIds.datePickerPopupLayout_datePicker))
				.setContext(fragment.getActivity());
		// The picker is seeded only when dateView shows text. selectedDate is parsed with the same
		// pattern dateFormat writes it in.
		if (fragment.dateView.getText().toString().length() != 0) {
			picker.setDate(DateUtils
					.parseDateTime(fragment.dateFormat.toPattern())
					.parseDateTime(fragment.selectedDate));
		}
		// Tapping the picker's shadow view only dismisses the popup; no date is written.
		picker.shadowView
				.setOnClickListener(new DatePickerDoneListener(this));
		fragment.datePopup.setClippingEnabled(false);
		fragment.datePopup.setBackgroundDrawable(new BitmapDrawable());
		fragment.datePopup.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
		fragment.datePopup.setOnDismissListener(new StoreItemDetailDateDismissListener(this));
		// Opening the picker clears any earlier date error before a date is chosen.
		fragment.dateErrorView.setVisibility(View.GONE);
		picker.setOnDateChangedListener(new DatePickerChangeListener(this,
				picker));
	}
}
