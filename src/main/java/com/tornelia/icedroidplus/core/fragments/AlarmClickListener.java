package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

/**
 * Handler of the alarm-2 icon: opens the alarm settings dialog for slot 2.
 */
class AlarmClickListener implements View.OnClickListener {

    final AlarmTimeDisplayFragment fragment;

    AlarmClickListener(AlarmTimeDisplayFragment alarmTimeDisplayFragment) {
        fragment = alarmTimeDisplayFragment;
    }

    @Override
    public void onClick(View v) {
        // Alarm 2 is selected on the shared scheduler before the dialog opens, so the selection is
        // already set when the dialog shows.
        AlarmScheduler.getInstance().selectAlarm(2);
        AlarmSettingDialogFragment dialog = new AlarmSettingDialogFragment();
        dialog.show(fragment.getFragmentManager(), "AlarmSettingDialogFragment");
    }
}
