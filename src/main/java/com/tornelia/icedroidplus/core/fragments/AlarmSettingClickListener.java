/*
 * Click handler that selects alarm 1 in the shared AlarmScheduler, then shows a new
 * AlarmSettingDialogFragment through the host fragment's manager.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

class AlarmSettingClickListener implements View.OnClickListener {

    final AlarmTimeDisplayFragment fragment;

    AlarmSettingClickListener(AlarmTimeDisplayFragment alarmTimeDisplayFragment) {
        fragment = alarmTimeDisplayFragment;
    }

    @Override
    public void onClick(View v) {
        AlarmScheduler.getInstance().selectAlarm(1);
        AlarmSettingDialogFragment dialog = new AlarmSettingDialogFragment();
        // The string tag names this dialog in the fragment manager, so it can be found again by
        // that tag.
        dialog.show(fragment.getFragmentManager(), "AlarmSettingDialogFragment");
    }
}
