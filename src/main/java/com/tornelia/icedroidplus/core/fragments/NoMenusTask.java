/*
 * Shows the no-data message after MenuLoader ends with no menus, hiding the progress bar and the
 * View All button.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class NoMenusTask implements Runnable {
	final MenuLoader task;

	NoMenusTask(MenuLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		// display no data message
		task.fragment.progressIndicator.setVisibility(View.GONE);
		task.fragment.viewAllButton.setVisibility(View.GONE);
		task.fragment.noDataText.setVisibility(View.VISIBLE);
	}
}
