/*
 * Shows a month calendar as a 42-cell grid with back and forward buttons that move the displayed
 * month. The constructors build nothing: setContext stores the context and runs initViews, which
 * inflates the layout, labels the weekday headers, wires the listeners and shows the first month,
 * so it must run before setDate or shiftMonth. Each shiftMonth moves currentDate, rebuilds the day
 * list through buildCalendarDays and installs a new DateAdapter that gets the selected date and
 * today.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.DateAdapter;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import views.ViewFinder;

public class DatePicker extends RelativeLayout {
  private ThemeUtils resources = new ThemeUtils();
  /**
   * Reset to midnight in initViews and handed to each adapter as its startDate.
   */
  public DateTime today = DateUtils.now();
  public LinearLayout shadowView;
  private Context context;
  /**
   * Public, and passed to every new adapter; setDate changes it together with the displayed month.
   */
  public DateTime selectedDate;
  private Button monthForward;
  private DateTime startDate;
  private GridView dayGrid;
  private View rootView;
  private Button monthBack;
  ActionCallback dateListener;
  private TextViewPlus monthLabel;
  private DateTime currentDate;

  public DatePicker(Context context) {
    super(context);
    this.currentDate = DateUtils.now();
    this.startDate = DateUtils.now();
    this.selectedDate = DateUtils.now();
  }

  public DatePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.currentDate = DateUtils.now();
    this.startDate = DateUtils.now();
    this.selectedDate = DateUtils.now();
  }

  private void initViews() {
    // The layout is inflated into this wrapper, which becomes the root view added at the end.
    TouchAwareRelativeLayout container = new TouchAwareRelativeLayout(this.context);
    container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    inflate(this.context, LayoutResources.date_picker_layout, container);
    this.rootView = container;
    this.dayGrid = (GridView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_daygrid);
    this.monthBack = (Button)ViewFinder.findView(this.rootView, ResourceIds.datepicker_monthback);
    this.monthForward = (Button)ViewFinder.findView(this.rootView, ResourceIds.datepicker_monthforward);
    this.monthLabel = (TextViewPlus)ViewFinder.findView(this.rootView, ResourceIds.datepicker_month);
    TextView sundayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_sunday);
    // Joda numbers Monday 1 to Sunday 7; withDayOfWeek moves within the current week, and E gives
    // the short day name, formatted in UTC.
    String sundayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(7), "E");
    sundayLabel.setText(sundayName);
    TextView mondayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_monday);
    String mondayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(1), "E");
    mondayLabel.setText(mondayName);
    TextView tuesdayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_tuesday);
    String tuesdayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(2), "E");
    tuesdayLabel.setText(tuesdayName);
    TextView wednesdayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_wednesday);
    String wednesdayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(3), "E");
    wednesdayLabel.setText(wednesdayName);
    TextView thursdayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_thursday);
    String thursdayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(4), "E");
    thursdayLabel.setText(thursdayName);
    TextView fridayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_friday);
    String fridayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(5), "E");
    fridayLabel.setText(fridayName);
    TextView saturdayLabel = (TextView)ViewFinder.findView(this.rootView, ResourceIds.datepicker_saturday);
    String saturdayName = DateUtils.formatDateTimeWithPatternUtc(DateUtils.now().withDayOfWeek(6), "E");
    saturdayLabel.setText(saturdayName);
    // Both are set to midnight of their day.
    this.startDate = this.startDate.withTime(0, 0, 0, 0);
    this.today = this.today.withTime(0, 0, 0, 0);
    this.dayGrid.setOnItemClickListener(new DatePickerItemClickListener(this));
    this.monthBack.setOnClickListener(new DatePickerDecrementListener(this));
    this.monthForward.setOnClickListener(new DatePickerIncrementListener(this));
    this.shadowView = (LinearLayout)ViewFinder.findView(this.rootView, ResourceIds.datepicker_shadow);
    ViewFinder.findView(this.rootView, ResourceIds.datepicker_bg).setBackgroundDrawable(this.resources.sectionRoundedDrawable(this.context));
    ViewFinder.findView(this.rootView, ResourceIds.datepicker_bg).setOnClickListener(new DatePickerClickHandler(this));
    // Shows the month of currentDate before the root view is added.
    this.shiftMonth(0);
    this.addView(this.rootView);
  }

  final void shiftMonth(int months) {
    // Joda clamps the day when the target month is shorter: January 31 plus one month gives the
    // last day of February.
    this.currentDate = this.currentDate.plusMonths(months);
    List days = this.buildCalendarDays();
    // A new adapter on each call, carrying the current selectedDate.
    DateAdapter adapter = new DateAdapter(this.context, days, this.selectedDate);
    adapter.startDate = this.today;
    this.dayGrid.setAdapter(adapter);
  }

  private List buildCalendarDays() {
    List days = new ArrayList();
    DateTime monthDate = new DateTime(this.currentDate);
    Logger.debug("DatePicker", "Current date: " + DateUtils.formatDateTime(monthDate));
    SimpleDateFormat monthFormat = DateUtils.createDateFormat("MMMM yyyy");
    // The month label is set here, so every shiftMonth refreshes it.
    this.monthLabel.setText(DateUtils.formatDateTimeWithFormat(monthDate, monthFormat));
    DateTime day;
    // Step back to the first day of week 7 that starts the grid.
    for(day = monthDate.dayOfMonth().setCopy(1); day.getDayOfWeek() != 7; day = day.plusDays(-1)) {
    }

    // Collects days until the first one whose getDayOfMonth() is 1; that day is added on its own below.
    for(; day.getDayOfMonth() != 1; day = day.plusDays(1)) {
      // Leading days from the previous month: a month starting on Wednesday adds Sunday, Monday
      // and Tuesday, and one starting on Sunday (day 7) adds none.
      days.add(day);
    }

    // The 1st itself, added once because the loop above stops on it.
    days.add(day);
    DateTime nextDay;
    // Stops at the next day whose getDayOfMonth() is 1, which then becomes the first filler day.
    for(nextDay = day.plusDays(1); nextDay.getDayOfMonth() != 1; nextDay = nextDay.plusDays(1)) {
      days.add(nextDay);
    }

    // Fill the grid up to six weeks.
    for(int size = days.size(); size < 42; ++size) {
      // nextDay begins at the 1st of the following month, so the trailing days continue without a
      // gap; at most 6 leading days plus 31 give 37, so this loop always adds at least 5 and the
      // list ends at exactly 42 (a 30-day month starting on Sunday adds 12).
      days.add(nextDay);
      nextDay = nextDay.plusDays(1);
    }

    return days;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Fills the whole space from both specs after super has measured the children.
    this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
  }

  public void setContext(Context context) {
    this.context = context;
    this.initViews();
  }

  public void setDate(DateTime calendarDate) {
    Logger.debug("DatePicker", "Setting date: " + calendarDate.toString());
    // The selected day and the shown month move together, so the grid opens on the month that
    // holds the new date.
    this.selectedDate = calendarDate;
    this.currentDate = calendarDate;
    this.shiftMonth(0);
  }

  public void setOnDateChangedListener(ActionCallback listener) {
    this.dateListener = listener;
  }
}
