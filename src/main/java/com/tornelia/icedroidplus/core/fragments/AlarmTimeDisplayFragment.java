/*
 * Shows the current time and date alongside the on/off state and set time of two alarms that are
 * read from preferences. bindViews looks up the views, wires both alarm icons to click listeners,
 * registers a tick callback with the AlarmScheduler singleton and then applies the global 24-hour
 * setting. setUse24HourFormat sets the pattern for the clock and date views and timeFormat, then
 * calls refreshAlarms, which formats alarm times with that timeFormat. onResume calls
 * refreshAlarms again, and updateLabels reapplies the hour format after setting the localized
 * captions.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornelia.android.widget.DateViewPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.AlarmScheduler;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import views.ViewFinder;

import java.text.SimpleDateFormat;

public class AlarmTimeDisplayFragment
  extends BaseIceFragment
{
  /**
   * Clock and date views; they get their display patterns from setUse24HourFormat and redraw on
   * refreshText.
   */
  private DateViewPlus timeView;
  private DateViewPlus dateView;
  private TextViewPlus alarm1LabelView;
  private TextViewPlus alarm2LabelView;
  private TextViewPlus alarm1ValueView;
  private TextViewPlus alarm2ValueView;
  private ImageView alarm1Icon;
  private ImageView alarm2Icon;
  /**
   * These mirror the "AlarmStatus1/2" and "AlarmMSTime1/2" preferences as last read by
   * refreshAlarms; a time of 0 means the alarm is unset.
   */
  private boolean alarm1Enabled;
  private boolean alarm2Enabled;
  private long alarm1Time;
  private long alarm2Time;
  /**
   * Pattern for the alarm value texts, assigned in setUse24HourFormat; refreshAlarms uses it
   * whenever an alarm time is nonzero.
   */
  private SimpleDateFormat timeFormat;
  
  /**
   * Reloads both alarms from preferences and shows them: each icon's activated state follows its
   * enabled flag, and each value view shows either the localized unset label or the stored time.
   * It does nothing while the fragment has no activity.
   */
  final void refreshAlarms()
  {
    if (getActivity() != null)
    {
      this.alarm1Enabled = PreferenceStore.getBooleanPreference(this.context, "AlarmStatus1", false);
      this.alarm2Enabled = PreferenceStore.getBooleanPreference(this.context, "AlarmStatus2", false);
      this.alarm1Time = PreferenceStore.getLongPreference(this.context, "AlarmMSTime1", 0L);
      this.alarm2Time = PreferenceStore.getLongPreference(this.context, "AlarmMSTime2", 0L);
      // The paired if blocks cover both values of the flag, so the icon is always set explicitly
      // and never keeps a stale activated state.
      if (this.alarm1Enabled) {
        Logger.debug("AlarmTimeDisplayFragment", "Alarm 1 status is true");
        this.alarm1Icon.setActivated(true);
      }
      if (!this.alarm1Enabled) {
        this.alarm1Icon.setActivated(false);
      }
      if (this.alarm2Enabled) {
        Logger.debug("AlarmTimeDisplayFragment", "Alarm 2 status is true");
        this.alarm2Icon.setActivated(true);
      }
      if (!this.alarm2Enabled) {
        this.alarm2Icon.setActivated(false);
      }
      // 0 is also the default used when the preference is missing, so a never-set alarm and a
      // cleared alarm both show the unset label.
      if (this.alarm1Time == 0L)
      {
        Logger.debug("AlarmTimeDisplayFragment", "Alarm1 is 0");
        this.alarm1ValueView.setText(
          LocalizedText.getText("dashboard", 
          "alarmUnsetLabel"));
      }
      else
      {
        // The stored milliseconds become a date-time through now().withMillis, and only the time
        // part is printed; with the 12-hour pattern, an alarm at 19:05 shows as "7:05 PM".
        this.alarm1ValueView.setText(
          DateUtils.formatDateTimeWithFormat(
          DateUtils.now().withMillis(this.alarm1Time), 
          this.timeFormat));
      }
      if (this.alarm2Time == 0L)
      {
        Logger.debug("AlarmTimeDisplayFragment", "Alarm2 is 0");
        this.alarm2ValueView.setText(
          LocalizedText.getText("dashboard", 
          "alarmUnsetLabel"));
      }
      else
      {
        this.alarm2ValueView.setText(
          DateUtils.formatDateTimeWithFormat(
          DateUtils.now().withMillis(this.alarm2Time), 
          this.timeFormat));
      }
    }
  }
  
  /**
   * Requires rootView to be inflated already. The two icons share the toggle drawable but get
   * different click listeners. The final setUse24HourFormat call also fills the clock, the date
   * and both alarm values, so it must come after every view lookup.
   */
  public void bindViews()
  {
    this.timeView = ((DateViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_timedisplay));
    this.dateView = ((DateViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_datedisplay));
    this.alarm1LabelView = ((TextViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarm1labeltextview));
    this.alarm2LabelView = ((TextViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarm2labeltextview));
    this.alarm1ValueView = ((TextViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarm1valuetextview));
    this.alarm2ValueView = ((TextViewPlus)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarm2valuetextview));
    this.alarm1Icon = ((ImageView)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarmicon1));
    this.alarm1Icon.setBackgroundDrawable(this.themeDrawables.alarmToggleDrawable(this.context));
    this.alarm1Icon.setOnClickListener(new AlarmSettingClickListener(this));
    
    this.alarm2Icon = ((ImageView)ViewFinder.findView(this.rootView, 
      ResourceIds.timealarmlayout_alarmicon2));
    this.alarm2Icon.setBackgroundDrawable(this.themeDrawables.alarmToggleDrawable(this.context));
    this.alarm2Icon.setOnClickListener(new AlarmClickListener(this));
    // Hands this fragment to the scheduler singleton through TimerTickCallback so ticks can reach
    // it.
    AlarmScheduler.getInstance().setListener(new TimerTickCallback(this));
    setUse24HourFormat(GlobalSettings.getInstance().is24Hour());
  }
  
  /**
   * Chooses between the two sets of patterns, then refreshes the clock and date views and the
   * alarm texts so the change shows at once. The date pattern is the same in both branches.
   */
  public void setUse24HourFormat(boolean use24Hour)
  {
    if (use24Hour)
    {
      // For 19:05, the 24-hour branch shows "19:05" on both the clock and the alarm values. The
      // 12-hour branch shows "7:05PM" on the clock, with no space, and "7:05 PM" on the alarm
      // values.
      this.timeFormat = DateUtils.createDateFormat("H:mm");
      this.timeView.setDateString("H:mm");
      this.dateView.setDateString("EEE, MMM dd yyyy");
    }
    else
    {
      this.timeFormat = DateUtils.createDateFormat("h:mm a");
      this.timeView.setDateString("h:mma");
      this.dateView.setDateString("EEE, MMM dd yyyy");
    }
    this.timeView.refreshText();
    this.dateView.refreshText();
    refreshAlarms();
  }
  
  /**
   * Applies the localized alarm captions, then reapplies the hour format; that also reruns
   * refreshAlarms, so an unset alarm picks up the unset label in the current language.
   */
  public void updateLabels()
  {
    this.alarm1LabelView.setText(LocalizedText.getText("dashboard", "alarm1Label"));
    this.alarm2LabelView.setText(LocalizedText.getText("dashboard", "alarm2Label"));
    setUse24HourFormat(GlobalSettings.getInstance().is24Hour());
  }
  
  /**
   * Inflates the alarm layout through the base class and returns rootView, the view that bindViews
   * searches.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.inflateLayout(inflater, 
      container, 
      LayoutResources.alarmtime_fragment_layout);
    return this.rootView;
  }
  
  /**
   * Rereads the alarm preferences each time the fragment resumes, so changes made while it was
   * hidden appear.
   */
  public void onResume()
  {
    super.onResume();
    refreshAlarms();
  }
}
