/*
 * Snoozes the alarm shown by AlarmOnIceActivity: it selects that alarm in the shared
 * AlarmScheduler, schedules it again with the same sound at its set time plus 540000 ms, then
 * closes the activity.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

class AlarmExtendClickListener
  implements View.OnClickListener
{
  final AlarmOnIceActivity activity;

  AlarmExtendClickListener(AlarmOnIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    Logger.debug("AlarmOnIceActivity", "extending alarm " + Integer.toString(this.activity.alarmNumber));
    AlarmScheduler.getInstance().selectAlarm(this.activity.alarmNumber);
    // Reschedule the alarm nine minutes later.
    AlarmScheduler.getInstance().setAlarm(this.activity, this.activity.soundResId, this.activity.alarmTimeMillis + 540000L);
    // The new time is counted from the alarm's set time, not from the tap.
    this.activity.finish();
  }
}
