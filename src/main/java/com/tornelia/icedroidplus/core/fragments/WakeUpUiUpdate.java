/*
 * Fills the wake-up request dialog on the UI thread after ServiceRequestTask parses the response.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.WakeUpRequestInfo;

class WakeUpUiUpdate implements Runnable  {
	
	final ServiceRequestTask task;
	final WakeUpRequestInfo result;

	WakeUpUiUpdate(ServiceRequestTask task, WakeUpRequestInfo result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		
		// Starts the options field at 0, which matches the pendingValue and the first lead option
		// set in ServiceRequestTask.
		task.fragment.optionsField.setText("0");
		task.fragment.titleLabel.setText(result.mainTitle);
		task.fragment.subtitleLabel.setText(result.subTitle);
		if (result.subTitle != null && !result.subTitle.isEmpty()) {
			task.fragment.subtitleLabel.setVisibility(View.VISIBLE);
		}
		
		task.fragment.confirmTitle.setText(result.confirmTitle);
		task.fragment.confirmSubtitle.setText(result.confirmSubTitle);
	}
	
}
