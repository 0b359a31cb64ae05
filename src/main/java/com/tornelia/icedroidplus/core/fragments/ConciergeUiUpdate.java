/*
 * Copies the server's concierge labels into the request dialog's views. ServiceRequestTask posts
 * it with runOnUiThread because views may only be touched on the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.ConciergeInfo;
import com.tornelia.icedroidplus.core.model.ServiceType;

class ConciergeUiUpdate implements Runnable  {
	
	final ServiceRequestTask task;
	final ConciergeInfo result;

	ConciergeUiUpdate(ServiceRequestTask task, ConciergeInfo result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		
		// Only CUSTOM_CONCIERGE gets the options header and hint. MISCELLANEOUS gets just the
		// comment header, and plain CONCIERGE gets neither.
		if (task.fragment.requestType.equals(ServiceType.CUSTOM_CONCIERGE)) {
			task.fragment.optionsHeader.setText(result.requestTypeLabel);
			task.fragment.optionsField.setHint(result.fieldDescription);
			task.fragment.commentHeader.setText(result.requestCommentLabel);
		} else if (task.fragment.requestType.equals(ServiceType.MISCELLANEOUS)) {
			task.fragment.commentHeader.setText(result.requestCommentLabel);
		}
		task.fragment.titleLabel.setText(result.mainTitle);
		task.fragment.subtitleLabel.setText(result.subTitle);
		// The subtitle is only ever made visible here, never hidden, so an empty subtitle keeps
		// the layout's initial visibility.
		if (result.subTitle != null && !result.subTitle.isEmpty()) {
			task.fragment.subtitleLabel.setVisibility(View.VISIBLE);
		}
		
		task.fragment.confirmTitle.setText(result.confirmTitle);
		task.fragment.confirmSubtitle.setText(result.confirmSubTitle);
	}
	
}
