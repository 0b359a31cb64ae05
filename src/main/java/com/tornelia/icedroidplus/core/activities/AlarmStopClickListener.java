/*
 * Stops the alarm shown by the alarm activity: it logs the alarm number, clears that alarm through
 * the shared scheduler and closes the activity.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

class AlarmStopClickListener implements View.OnClickListener
{
    final AlarmOnIceActivity activity;

    AlarmStopClickListener (AlarmOnIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View v)
    {
        Logger.debug ("AlarmOnIceActivity", "stopping alarm " + Integer.toString (activity.alarmNumber));
        // clearAlarm is given only the activity, so the alarm number must first be selected on the
        // same scheduler singleton.
        AlarmScheduler.getInstance().selectAlarm (activity.alarmNumber);
        AlarmScheduler.getInstance().clearAlarm (activity);

        activity.finish();
    }
}
