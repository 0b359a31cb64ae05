/*
 * Click handler bound to one AlarmSettingDialogFragment. It reaches the alarm sound through the
 * AlarmScheduler singleton, using the dialog's stored context.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

/**
 * Stops the alarm sound first, then closes the dialog.
 */
class AlarmSettingDismissClickListener implements View.OnClickListener {

    final AlarmSettingDialogFragment dialog;
    
    AlarmSettingDismissClickListener(AlarmSettingDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        AlarmScheduler.getInstance().stopAlarmSound(dialog.context);
        // Closes the Dialog that the fragment wraps, obtained through getDialog.
        dialog.getDialog().dismiss();
    }
}
