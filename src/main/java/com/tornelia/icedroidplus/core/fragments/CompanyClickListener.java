/*
 * Opens a centered popup with an options picker that lists the company names for the daily events
 * filter. Its size comes from integer resources in dp converted to pixels. The picker starts on
 * the entry that matches the text now shown in companyView. Choosing an entry goes to
 * OptionSelectedListener, which updates the selection and closes the popup.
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
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

class CompanyClickListener implements View.OnClickListener {
	
	final DailyEventsFilterFragment owner;
	
	CompanyClickListener(DailyEventsFilterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		LayoutInflater layoutInflater = 
	            (LayoutInflater)owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	           
	    View popupView = layoutInflater.inflate(LayoutResources.options_picker_popup_layout, null, false);  
	         
    	int width = owner.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width),
    			height = owner.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);
    	
    	// dp to px: for example, 300 dp at density 1.5 gives 450 px.
    	width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
    			owner.getActivity().getResources().getDisplayMetrics());
    	
    	height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, 
    			owner.getActivity().getResources().getDisplayMetrics());
		
	    PopupWindow popupWindow = new PopupWindow(  
	                popupView,
	                width,
	                height,
	                true);
	    
	    OptionsPicker picker = (OptionsPicker)popupView.findViewById(ResourceIds.optionspicker_picker);
	    
	    OptionsPickerAdapter adapter = new OptionsPickerAdapter(
	    		owner.getActivity(), owner.eventsFragment.companyNames, owner.companyView.getText().toString());
	    
	    picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
	    picker.setOnOptionSelectedListenerListener(new OptionSelectedListener(this, popupWindow));
	    
		popupWindow.setClippingEnabled(false);
	    // A non-null background is what lets a focusable PopupWindow close on an outside touch or
	    // the back key on older Android versions.
	    popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    
	    popupWindow.showAtLocation(owner.companyView, Gravity.CENTER, 0, 0);
	}
}
