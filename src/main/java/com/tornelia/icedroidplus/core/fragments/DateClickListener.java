/*
 * Opens a centered date picker popup for the filter screen. The size comes from integer resources
 * in dp converted to pixels. The picker starts on the events fragment's selectedDate. Tapping the
 * picker's shadow closes the popup with no change, while picking a date goes to
 * DateSelectedListener, which stores the date and closes the popup.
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

class DateClickListener implements View.OnClickListener {

	final DailyEventsFilterFragment owner;
	
	DateClickListener(DailyEventsFilterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		LayoutInflater layoutInflater = 
	            (LayoutInflater)owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	           
	    View popupView = layoutInflater.inflate(LayoutResources.date_picker_popup_layout, null);  
	         
    	int width = owner.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width),
    			height = owner.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);
    	
    	// dp to px: for example, 320 dp at density 2.0 gives 640 px.
    	width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, 
    			owner.getActivity().getResources().getDisplayMetrics());
    	
    	height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, 
    			owner.getActivity().getResources().getDisplayMetrics());
		
	    PopupWindow popupWindow = new PopupWindow(  
	                popupView,
	                width,
	                height,
	                true);
	    
	    DatePicker picker = (DatePicker)popupView.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
	    
	    // The picker is handed the activity before the date is set on it.
	    picker.setContext(owner.getActivity());
	    picker.setDate(owner.eventsFragment.selectedDate);
	    picker.shadowView.setOnClickListener(new DismissClickListener(this, popupWindow));
	    picker.setOnDateChangedListener(new DateSelectedListener(this, picker, popupWindow));
	    
		popupWindow.setClippingEnabled(false);
	    // A non-null background lets the focusable popup close on an outside touch or the back key
	    // on older Android versions.
	    popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    
	    popupWindow.showAtLocation(owner.dateView, Gravity.CENTER, 0, 0);
	}
}
