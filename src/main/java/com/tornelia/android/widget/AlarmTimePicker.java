/*
 * Shows an alarm time as three scrolling lists of hours, minutes and AM/PM inflated from a layout,
 * all reporting to one change listener. updateLists turns a time into list positions: it picks
 * 24-hour or 12-hour lists from the global setting, rounds late minutes up in 12-hour mode, and
 * installs fresh adapters and start positions. Both constructors and setTime lead into
 * updateLists.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.CyclicAdapter;
import com.tornelia.icedroidplus.core.adapters.TextChoiceAdapter;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

public class AlarmTimePicker extends RelativeLayout {
  private ThemeUtils drawables = new ThemeUtils();
  private DateTime currentTime;
  TimePickerListView hourList;
  TimePickerListView minuteList;
  private Context context;
  private View pickerView;
  private String time;
  TimePickerListView meridiemList;
  OnTimeSetListener onChangedListener;
  String amLabel;
  private String pmLabel;
  private OnTimePickerChangedListener changeListener;

  public AlarmTimePicker(Context context) {
    super(context);
    this.currentTime = DateUtils.now();
    // Created before initViews because initViews registers this one listener on all three lists.
    this.changeListener = new AlarmTimePickerChangeListener(this);
    this.context = context;
    this.initViews();
  }

  public AlarmTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.currentTime = DateUtils.now();
    this.changeListener = new AlarmTimePickerChangeListener(this);
    this.context = context;
    this.initViews();
  }

  private void initViews() {
    this.amLabel = DateUtils.reformatDate("AM", "a");
    this.pmLabel = DateUtils.reformatDate("PM", "a");
    // Inflated without a parent and added to this view only after updateLists has filled the
    // lists.
    this.pickerView = inflate(this.context, LayoutResources.alarm_picker_layout, null);
    this.hourList = (TimePickerListView)ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_hourlist);
    this.hourList.setOnTimePickerChangedListener(this.changeListener);
    this.minuteList = (TimePickerListView)ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_minutelist);
    this.minuteList.setOnTimePickerChangedListener(this.changeListener);
    this.meridiemList = (TimePickerListView)ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_meridiemlist);
    this.meridiemList.setOnTimePickerChangedListener(this.changeListener);
    // The top strips get the scrim gradient and the bottom strips the other gradient, the same for
    // each column.
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_hourtop).setBackgroundDrawable(this.drawables.scrimBlackGradient(this.context));
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_minutetop).setBackgroundDrawable(this.drawables.scrimBlackGradient(this.context));
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_meridiemtop).setBackgroundDrawable(this.drawables.scrimBlackGradient(this.context));
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_hourbottom).setBackgroundDrawable(this.drawables.transBlackGradient(this.context));
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_minutebottom).setBackgroundDrawable(this.drawables.transBlackGradient(this.context));
    ViewFinder.findView(this.pickerView, ResourceIds.alarmpickerlayout_meridiembottom).setBackgroundDrawable(this.drawables.transBlackGradient(this.context));
    this.updateLists();
    this.addView(this.pickerView);
  }

  private void updateLists() {
    int hour;
    if(GlobalSettings.getInstance().is24Hour()) {
      hour = this.currentTime.getHourOfDay();
    } else {
      // Clock hour of half day runs 1 to 12, so noon and midnight both give 12.
      hour = this.currentTime.get(DateTimeFieldType.clockhourOfHalfday());
    }

    int minute = this.currentTime.getMinuteOfHour();
    // halfdayOfDay is 0 for AM and 1 for PM; adding 1 maps them to indices 1 and 2 of the meridiem
    // list.
    int meridiemIndex = this.currentTime.get(DateTimeFieldType.halfdayOfDay()) + 1;
    Logger.debug("AlarmTimePicker", "hour: " + hour + " minute: " + minute);
    // In 12-hour mode, minutes from 55 on move to the next full hour.
    if(!GlobalSettings.getInstance().is24Hour() && minute >= 55) {
      // The 12-hour list runs 12, then 1 to 11, so 12 rounds up to 1; rolling 11 up to 12 switches
      // meridiemIndex.
      if(hour == 12) {
        // Example: 12:57 becomes 1:00 with the half day unchanged.
        minute = 0;
        hour = 1;
      } else {
        hour++;
        minute = 0;
        if(hour == 12) {
          // 3 minus the index swaps 1 and 2; for example, 11:58 AM gives hour 12 and index 3 - 1 =
          // 2, which is PM.
          meridiemIndex = 3 - meridiemIndex;
        }
      }
    }

    List hours = new ArrayList();
    if(GlobalSettings.getInstance().is24Hour()) {
      for(int value = 0; value < 24; ++value) {
        hours.add(NumberFormatter.formatNumber(value));
      }
    } else {
      // The 12-hour list puts 12 at position 0, so positions line up with hour mod 12: hour 12
      // lands on 0 and hour 7 on 7.
      hours.add(Integer.toString(12));

      for(int value = 1; value < 12; ++value) {
        hours.add(NumberFormatter.formatNumber(value));
      }
    }

    List minutes = new ArrayList();

    for(int value = 0; value < 60; ++value) {
      // Pattern 00 pads to two digits, giving 00 to 59.
      minutes.add(NumberFormatter.formatNumberWithPattern(value, "00"));
    }

    List meridiems = new ArrayList();
    if(!GlobalSettings.getInstance().is24Hour()) {
      // Blank entries at 0 and 3 leave AM and PM at indices 1 and 2; in 24-hour mode this list
      // stays empty while meridiemIndex is still passed on.
      meridiems.add("");
      meridiems.add(this.amLabel);
      meridiems.add(this.pmLabel);
      meridiems.add("");
    }

    // The cyclic lists start at a multiple of the list size near the middle of the int range.
    CyclicAdapter hourAdapter = new CyclicAdapter(this.context, LayoutResources.alarm_picker_item, ResourceIds.alarmPickerItem_item, hours, 1073741823 - 1073741823 % hours.size() + hour);
    this.hourList.setAdapter(hourAdapter);
    this.hourList.setInitialTime(1073741823 - 1073741823 % hours.size() + hour);
    // For 60 minutes the base is also 1073741820, since 1073741823 % 60 is 3.
    CyclicAdapter minuteAdapter = new CyclicAdapter(this.context, LayoutResources.alarm_picker_item, ResourceIds.alarmPickerItem_item, minutes, minute + (1073741823 - 1073741823 % minutes.size()));
    this.minuteList.setAdapter(minuteAdapter);
    this.minuteList.setInitialTime(1073741823 - 1073741823 % minutes.size() + minute);
    // Unlike the cyclic lists, the meridiem list starts at the plain index 1 or 2.
    TextChoiceAdapter meridiemAdapter = new TextChoiceAdapter(this.context, LayoutResources.alarm_picker_item, ResourceIds.alarmPickerItem_item, meridiems, meridiemIndex);
    this.meridiemList.setAdapter(meridiemAdapter);
    this.meridiemList.setInitialTime(meridiemIndex);
  }

  public String getTime() {
    return this.time;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Takes the full size from both specs, whatever their mode, after super has measured the
    // children.
    this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
  }

  public void setOnAlarmPickerChangedListener(OnTimeSetListener listener) {
    this.onChangedListener = listener;
  }

  public void setTime(DateTime time) {
    // Every call builds fresh adapters for all three lists from the new time.
    this.currentTime = time;
    this.updateLists();
  }
}
