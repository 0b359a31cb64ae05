/*
 * Applies the valet response to the request dialog on the UI thread, posted by ServiceRequestTask
 * for VALET_PARKING and CUSTOM_VALET.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.ValetRequestInfo;
import com.tornelia.icedroidplus.core.model.ServiceType;

class ValetUiUpdate implements Runnable  {
	
	final ServiceRequestTask task;
	final ValetRequestInfo result;

	ValetUiUpdate(ServiceRequestTask task, ValetRequestInfo result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		
		// Only CUSTOM_VALET replaces the ticket header and hint with the server's text;
		// VALET_PARKING leaves them unchanged.
		if (task.fragment.requestType.equals(ServiceType.CUSTOM_VALET)) {
			task.fragment.ticketHeader.setText(result.requestMsgLabel);
			task.fragment.ticketField.setHint(result.fieldDescription);
		}
		
		task.fragment.titleLabel.setText(result.mainTitle);
		task.fragment.subtitleLabel.setText(result.subTitle);
		// The subtitle is shown only when it is non-empty and is never hidden here.
		if (result.subTitle != null && !result.subTitle.isEmpty()) {
			task.fragment.subtitleLabel.setVisibility(View.VISIBLE);
		}
		
		task.fragment.confirmTitle.setText(result.confirmTitle);
		task.fragment.confirmSubtitle.setText(result.confirmSubTitle);
	}
	
}
