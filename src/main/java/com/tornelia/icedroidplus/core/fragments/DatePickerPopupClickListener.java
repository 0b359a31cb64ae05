/*
 * Opens a centered, focusable date picker popup for the arrival date field of a
 * RequestDialogFragment and wires up its listeners. The popup is kept in the fragment's datePopup
 * field. The click listener passes itself to the dismiss, shadow and date-change listeners, and
 * the dismiss listener uses it to reach the fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DatePickerPopupClickListener implements View.OnClickListener {

	DatePickerPopupClickListener(RequestDialogFragment dialog) {
		fragment = dialog;
	}

	final RequestDialogFragment fragment;
	
	@Override
	public void onClick(View v) {
    	fragment.clearFieldFocus();


		// The background stays activated while the popup is open. DatePickerPopupDismissListener
		// turns it off again.
		fragment.arrivalDateBg.setActivated(true);

		LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(LayoutResources.date_picker_popup_layout, null, false);

        int width = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width);
        int height = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);

        // The integer resources hold sizes in dp, which are scaled by screen density and then
        // truncated. For example, 300 at density 2.0 gives 600 pixels, and 300 at 1.5 gives 450.
        width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment.getActivity().getResources().getDisplayMetrics());
        height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment.getActivity().getResources().getDisplayMetrics());

        // The last argument makes the popup focusable, so it takes focus while it is shown.
        fragment.datePopup = new PopupWindow(layout, width, height, true);

        DatePicker date = (DatePicker) layout.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
        date.setContext(fragment.getActivity());

        // The picker is preset only when the field shows text. In that case the stored
        // arrivalDateValue is parsed with fragment.dateFormat's pattern, so the two must match.
        if(fragment.arrivalDateField.getText().toString().length() != 0)
	        date.setDate(DateUtils.parseDateTime(fragment.dateFormat.toPattern()).parseDateTime(fragment.arrivalDateValue));
        
        date.shadowView.setOnClickListener(new RequestDatePopupDismissClickListener(this));
        // With clipping off, the popup may extend past the screen edges instead of being moved to
        // fit.
        fragment.datePopup.setClippingEnabled(false);
        fragment.datePopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.datePopup.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
        fragment.datePopup.setOnDismissListener(new DatePickerPopupDismissListener(this));
        // Any earlier arrival-date error is hidden as soon as the picker opens.
        fragment.arrivalDateError.setVisibility(View.GONE);

        date.setOnDateChangedListener(new RequestArrivalDateChangedListener(this, date));
		
	}
	
}
