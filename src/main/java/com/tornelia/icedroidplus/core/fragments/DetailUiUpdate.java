/*
 * Runs on the UI thread, posted by ServiceRequestTask for the transport request types, and copies
 * the detail page's titles into the dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.DetailPageInfo;

class DetailUiUpdate implements Runnable  {
	
	final ServiceRequestTask task;
	final DetailPageInfo detail;

	DetailUiUpdate(ServiceRequestTask task, DetailPageInfo detailInfo) {
		this.task = task;
		this.detail = detailInfo;
	}
	
	@Override
	public void run() {
		task.fragment.titleLabel.setText(detail.detailTitle);
		task.fragment.subtitleLabel.setText(detail.detailSubTitle);
		// A null or empty subtitle leaves the subtitle view's visibility as it was.
		if (detail.detailSubTitle != null && !detail.detailSubTitle.isEmpty()) {
			task.fragment.subtitleLabel.setVisibility(View.VISIBLE);
		}
		
		task.fragment.confirmTitle.setText(detail.confirmTitle);
		task.fragment.confirmSubtitle.setText(detail.confirmSubTitle);
	}
	
}
