/*
 * Handles a company picked in the options picker. It makes the first company whose menuName equals
 * the picked string the events fragment's selectedCompany, shows the name in the filter's company
 * field and closes the popup.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

import com.tornelia.android.widget.StringCallback;
import com.tornelia.icedroidplus.core.domain.MenuItem;

import java.util.List;

class OptionSelectedListener implements StringCallback {

	final PopupWindow window;
	final CompanyClickListener listener;
	
	OptionSelectedListener(CompanyClickListener listener, PopupWindow window) {
		this.listener = listener;
		this.window = window;
	}
	
	@Override
	public void onResult(String company) {
		
		for (MenuItem companyItem : (List<MenuItem>) listener.owner.eventsFragment.companies) {
			
			// If no name matches, selectedCompany keeps its old value while the field still shows
			// the picked text.
			if (companyItem.menuName.equals(company)) {
				
				listener.owner.eventsFragment.selectedCompany = companyItem;
				break;
			}
		}
		
		listener.owner.companyView.setText(company);
		
		window.dismiss();
	}
}
