/*
 * Saves the alarm chosen in the alarm dialog. It first stops the alarm sound, then schedules the
 * alarm with the chosen sound and closes the dialog. If an alarm already exists at that time, it
 * keeps the dialog open and shows a localized message instead.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class SaveAlarmClickListener implements View.OnClickListener {
    final AlarmSettingDialogFragment fragment;

    SaveAlarmClickListener(AlarmSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlarmScheduler.getInstance().stopAlarmSound(fragment.context);
        if (!AlarmScheduler.getInstance().isAlarmSetAt(fragment.context, fragment.alarmTime)) {
            AlarmScheduler.getInstance().setAlarm(fragment.context, fragment.soundId, fragment.alarmTime);
            fragment.getDialog().dismiss();
        } else {
            fragment.showMessage(LocalizedText.getText("dashboard", "alarmDateUnavailableText"));
        }
    }
}
