/*
 * Handles OK in the alarm setting dialog by clearing the current alarm through the AlarmScheduler
 * singleton, then selecting the alarm number the scheduler holds, and finally dismissing the
 * dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

class DialogOkClickListener implements android.view.View.OnClickListener {
	final AlarmSettingDialogFragment dialog;
	
	DialogOkClickListener(AlarmSettingDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		AlarmScheduler.getInstance().clearAlarm(dialog.context);
		AlarmScheduler.getInstance().selectAlarm(AlarmScheduler.getInstance().alarmNumber);
		dialog.getDialog().dismiss();
	}
}
