/*
 * Fills the dialog's title, subtitle and confirmation texts from the engineering response;
 * ServiceRequestTask posts it to the UI thread after parsing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.EngineeringInfo;

class EngineeringUiUpdate implements Runnable  {
	
	final ServiceRequestTask task;
	final EngineeringInfo result;

	EngineeringUiUpdate(ServiceRequestTask task, EngineeringInfo result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		
		task.fragment.titleLabel.setText(result.sectionTitle);
		task.fragment.subtitleLabel.setText(result.subTitle);
		// Visibility is only ever raised here, so a blank subtitle keeps whatever visibility the
		// layout set.
		if (result.subTitle != null && !result.subTitle.isEmpty()) {
			task.fragment.subtitleLabel.setVisibility(View.VISIBLE);
		}
		
		task.fragment.confirmTitle.setText(result.confirmTitle);
		task.fragment.confirmSubtitle.setText(result.confirmSubTitle);
	}
	
}
