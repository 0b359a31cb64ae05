/*
 * Builds a scrolling hour, minute and meridiem wheel picker, keeps a DateTime in step with the
 * wheels and shows it as text. The constructors build nothing: setContext inflates the layout,
 * wires the wheels and calls setupAdapters, which fills the wheels from currentTime and seeds
 * timeDisplay and formattedTime. When a wheel settles, its listener calls updateTimeFromPickers,
 * which reads each wheel's value back into currentTime and then calls applyRestrictions. When
 * restrictStart and restrictEnd are both set, applyRestrictions narrows the hours, minutes and
 * meridiems the adapters offer, using now plus leadOffset minutes as the earliest time. The
 * GlobalSettings 24-hour flag chooses the format, wheel contents and hour conversions throughout.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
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
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class TimePicker.
 */
public class TimePicker
extends RelativeLayout
{
	private Context context;
	private View contentView;
	private SimpleDateFormat timeFormat;
	/**
	 * A wheel's value is the item one row below its first visible row, and setInitialTime selects
	 * position-1 so the requested item lands in that row.
	 */
	private TimePickerListView hourList, minuteList, meridiemList;
	private CyclicAdapter hourAdapter, minuteAdapter;
	private TextChoiceAdapter meridiemAdapter;
	private ThemeUtils drawables = new ThemeUtils();
	public TextViewPlus timeDisplay;
	public ButtonPlus doneButton;
	public LinearLayout shadowLayout;
	/**
	 * Its date part is kept by setTime(DateTime) and replaced with today's by setTime(String); the
	 * wheels change only its hour and minute.
	 */
	private DateTime currentTime = DateUtils.now(); // used to update the time while moving the date pickers
	/**
	 * Both must be non-null, or applyRestrictions leaves every adapter as it was.
	 */
	public DateTime restrictStart, restrictEnd;
	private String amLabel, pmLabel, twelveLabel;
	
	/**
	 * Set by setupAdapters and updateTimeFromPickers through DateUtils.formatDateTimeUs with
	 * "H:mm" in 24-hour mode or "h:mm a" otherwise, separate from the localized timeDisplay text.
	 */
	public String formattedTime;
	/**
	 * leadOffset is the number of minutes added to now before applyRestrictions compares it with
	 * restrictStart.
	 */
	public int leadOffset = 0, extraOffset = 0;
	
	/**
	 * Instantiates a new time picker.
	 * 
	 * @param context the context
	 */
	public TimePicker(Context context)
	{
		super(context);
	}
	
	/**
	 * Instantiates a new time picker.
	 * 
	 * @param context the context
	 * @param attrs the attribute collection
	 */
	public TimePicker(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}
	
	/**
	 * Inits the views.
	 **
	 */
	private void initViews()
	{
		// The inflated layout goes inside a TouchAwareRelativeLayout that fills its parent, and
		// that wrapper becomes contentView and is the view added to this picker at the end.
		TouchAwareRelativeLayout tempLayout = new TouchAwareRelativeLayout(context);
		tempLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		View.inflate(context, LayoutResources.time_picker_layout, tempLayout);
		contentView = tempLayout;
		
		contentView.findViewById(ResourceIds.timepickerlayout_hourtop).setBackgroundDrawable(drawables.contentGradientDown(context));
		contentView.findViewById(ResourceIds.timepickerlayout_minutetop).setBackgroundDrawable(drawables.contentGradientDown(context));
		contentView.findViewById(ResourceIds.timepickerlayout_meridiemtop).setBackgroundDrawable(drawables.contentGradientDown(context));
		
		contentView.findViewById(ResourceIds.timepickerlayout_hourmid).setBackgroundDrawable(drawables.activeGradient(context));
		contentView.findViewById(ResourceIds.timepickerlayout_minutemid).setBackgroundDrawable(drawables.activeGradient(context));
		contentView.findViewById(ResourceIds.timepickerlayout_meridiemmid).setBackgroundDrawable(drawables.activeGradient(context));
		
		contentView.findViewById(ResourceIds.timepickerlayout_hourbot).setBackgroundDrawable(drawables.contentGradientUp(context));
		contentView.findViewById(ResourceIds.timepickerlayout_minutebot).setBackgroundDrawable(drawables.contentGradientUp(context));
		contentView.findViewById(ResourceIds.timepickerlayout_meridiembot).setBackgroundDrawable(drawables.contentGradientUp(context));
		
		// setupAdapters puts these same strings into the wheel lists, and updateTimeFromPickers
		// compares wheel values to them with equals.
		amLabel = DateUtils.localizeDate("AM");
		pmLabel = DateUtils.localizeDate("PM");
		twelveLabel = NumberFormatter.formatNumber(12L);
		
		//use the 24/12 hour setting to create the desired time format string
		if(GlobalSettings.getInstance().is24Hour())
		{
			Logger.debug("TimePicker","format in 24 hour");
			// timeFormat is set only here, and setTime(String) parses with its pattern, so that
			// method works only after initViews has run.
			timeFormat = DateUtils.createDateFormat("H:mm");
		}
		else
		{
			Logger.debug("TimePicker","format in 12 hour");
			timeFormat = DateUtils.createDateFormat("h:mm a");
		}
		
		//set the listeners on the time pickers, these should mostly automate everything
		hourList = (TimePickerListView) contentView.findViewById(ResourceIds.timepickerlayout_hourlist);
		// All three wheel listeners call updateTimeFromPickers, so a settled wheel causes every
		// wheel to be re-read, not just its own.
		hourList.setOnTimePickerChangedListener(new TimePickerHourListener(this));
		minuteList = (TimePickerListView) contentView.findViewById(ResourceIds.timepickerlayout_minutelist);
		minuteList.setOnTimePickerChangedListener(new TimePickerMinuteListener(this));
		meridiemList = (TimePickerListView) contentView.findViewById(ResourceIds.timepickerlayout_meridiemlist);
		meridiemList.setOnTimePickerChangedListener(new TimePickerMeridiemListener(this));
		
		timeDisplay = (TextViewPlus) contentView.findViewById(ResourceIds.timepickerlayout_timedisplay);
		doneButton = (ButtonPlus) contentView.findViewById(ResourceIds.timepickerlayout_done);
		doneButton.setBackgroundDrawable(drawables.fieldOutlineRounded(context));
		doneButton.setText(LocalizedText.getText("request","timePickerDoneLabel"));
		shadowLayout = (LinearLayout) contentView.findViewById(ResourceIds.timepickerlayout_shadow);
		
		//set this so nothing gets clicked through
		contentView.findViewById(ResourceIds.timepickerlayout_bg).setBackgroundDrawable(drawables.sectionRoundedDrawable(context));
		// The listener's onClick is empty, so a tap on the background is consumed and has no
		// effect.
		contentView.findViewById(ResourceIds.timepickerlayout_bg).setOnClickListener(new TimePickerBackgroundClickListener(this));
		
		// setupAdapters uses the wheel views, timeDisplay, the labels and timeFormat prepared
		// above, so it must stay after them.
		setupAdapters();
		
		addView(contentView);
	}
	
	/**
	 * Update the time display text after any of the pickers are scrolled.
	 *
	 */
	@SuppressWarnings("unchecked")
	final void updateTimeFromPickers()
	{
		if(GlobalSettings.getInstance().is24Hour())
		{
			// %2s pads to width two with spaces, but the minute entries are already two-digit
			// strings such as "05".
			timeDisplay.setText(String.format("%s:%2s",hourList.getCurrentValue(),minuteList.getCurrentValue()));
			currentTime = currentTime.withHourOfDay(Integer.parseInt(NumberFormatter.formatNumberUs(hourList.getCurrentValue())));
			currentTime = currentTime.withMinuteOfHour(Integer.parseInt(NumberFormatter.formatNumberUs(minuteList.getCurrentValue())));
			formattedTime = DateUtils.formatDateTimeUs(currentTime, "H:mm");
		}
		else
		{
			timeDisplay.setText(String.format("%s:%2s %s",hourList.getCurrentValue(),minuteList.getCurrentValue(),meridiemList.getCurrentValue()));
			// 12-hour mapping: 12 AM becomes hour 0, 12 PM stays 12 and 3 PM becomes 15. Any other
			// meridiem text, AM with hours 1 to 11 included, keeps the hour as shown.
			if(meridiemList.getCurrentValue().equals(amLabel) && hourList.getCurrentValue().equals(twelveLabel))
			{
				currentTime = currentTime.withHourOfDay(0);
				currentTime = currentTime.withMinuteOfHour(Integer.parseInt(NumberFormatter.formatNumberUs(minuteList.getCurrentValue())));
			}
			else if(meridiemList.getCurrentValue().equals(pmLabel))
			{
				if(hourList.getCurrentValue().equals(twelveLabel))
				{
					currentTime = currentTime.withHourOfDay(Integer.parseInt(NumberFormatter.formatNumberUs(hourList.getCurrentValue())));
				}
				else
				{
					currentTime = currentTime.withHourOfDay(Integer.parseInt(NumberFormatter.formatNumberUs(hourList.getCurrentValue()))+12);
				}
				currentTime = currentTime.withMinuteOfHour(Integer.parseInt(NumberFormatter.formatNumberUs(minuteList.getCurrentValue())));
			}
			else
			{
				currentTime = currentTime.withHourOfDay(Integer.parseInt(NumberFormatter.formatNumberUs(hourList.getCurrentValue())));
				currentTime = currentTime.withMinuteOfHour(Integer.parseInt(NumberFormatter.formatNumberUs(minuteList.getCurrentValue())));
			}
			formattedTime = DateUtils.formatDateTimeUs(currentTime, "h:mm a");
		}
		// Restrictions are recomputed on every settle because the allowed minutes depend on the
		// selected hour and the allowed hours depend on currentTime's half-day.
		applyRestrictions();
	}
	
	/**
	 * Create/update the cyclic/static adapters, preselecting the appropriate values.
	 **
	 */
	private void setupAdapters()
	{
		// hourStart is 0-23 in 24-hour mode or 1-12 from clockhourOfHalfday. meridiemStart is 1
		// for AM and 2 for PM, the indexes of amLabel and pmLabel in the meridiem list built
		// below.
		int i = 0, hourStart, minuteStart, meridiemStart;
		if(GlobalSettings.getInstance().is24Hour())
		{
			hourStart = currentTime.getHourOfDay();
		}
		else
		{
			hourStart = currentTime.get(DateTimeFieldType.clockhourOfHalfday());
		}
		minuteStart = currentTime.getMinuteOfHour();
		meridiemStart = currentTime.get(DateTimeFieldType.halfdayOfDay())+1;
		//in 12 hour mode, roll over to the next hour once the minutes reach 55
		if(!GlobalSettings.getInstance().is24Hour() && minuteStart >= 55)
		{
			if(hourStart == 12)
			{
				minuteStart = 0;
				hourStart = 1;
			}
			else
			{
				minuteStart = 0;
				hourStart++;
				if(hourStart == 12)
				{
					meridiemStart = (meridiemStart == 1) ? 2 : 1;
				}
			}
		}
		else //round  minute start to an increment
		{
			// Other cases floor the minute to a multiple of five, so 37 becomes 35. In 24-hour
			// mode, 23:58 stays on hour 23 with minute 55.
			minuteStart = (minuteStart / 5)*5;
			if(minuteStart > 55)
			{
				minuteStart = 0;
			}
		}
		List<String> hours = new ArrayList<String>();
		if(GlobalSettings.getInstance().is24Hour())
		{
			for(i=0; i<24; i++)
			{
				hours.add(NumberFormatter.formatNumber(i));
			}
		}
		else
		{
			// The 12 label sits at index 0, followed by 1 to 11, so an hourStart of 12 is not a
			// list index and is handled in its own branch when the display text is built.
			hours.add(twelveLabel);
			for(i=1; i<12; i++)
			{
				hours.add(NumberFormatter.formatNumber(i));
			}
		}
		List<String> minutes = new ArrayList<String>();
		for(i=0; i<60; i++)
		{
			if(i%5 == 0)
			{
				minutes.add(NumberFormatter.formatNumberWithPattern(i, "00"));
			}
		}
		List<String> meridiems = new ArrayList<String>();
		if(!GlobalSettings.getInstance().is24Hour())
		{
			// Empty entries at both ends put amLabel at index 1 and pmLabel at index 2, matching
			// meridiemStart; in 24-hour mode this list stays empty.
			meridiems.add("");
			meridiems.add(amLabel);
			meridiems.add(pmLabel);
			meridiems.add("");
		}
		
		// The start position is a multiple of hours.size() near Integer.MAX_VALUE/2, plus
		// hourStart, so position modulo the size equals hourStart. For 12 entries the base is
		// 1073741823 minus remainder 3, which is 1073741820, and an hourStart of 12 lands on index
		// 0, the 12 label.
		hourAdapter = new CyclicAdapter(context,LayoutResources.time_picker_item,ResourceIds.timePickerItem_item,hours,(((Integer.MAX_VALUE/2)-((Integer.MAX_VALUE/2)%hours.size()))+hourStart));
		hourList.setAdapter(hourAdapter);
		hourList.setInitialTime((((Integer.MAX_VALUE/2)-((Integer.MAX_VALUE/2)%hours.size()))+hourStart));
		// Minutes use the same kind of base with index minuteStart/5, so minute 35 is index 7 of
		// the twelve five-minute entries.
		minuteAdapter = new CyclicAdapter(context,LayoutResources.time_picker_item,ResourceIds.timePickerItem_item,minutes,((((Integer.MAX_VALUE/2)-((Integer.MAX_VALUE/2)%minutes.size()))+minuteStart/5)));
		minuteList.setAdapter(minuteAdapter);
		minuteList.setInitialTime(((((Integer.MAX_VALUE/2)-((Integer.MAX_VALUE/2)%minutes.size()))+minuteStart/5)));
		// The meridiem wheel gets the plain list index 1 or 2 as its position, with no large
		// cyclic offset.
		meridiemAdapter = new TextChoiceAdapter(context,LayoutResources.time_picker_item,ResourceIds.timePickerItem_item,meridiems,meridiemStart);
		meridiemList.setAdapter(meridiemAdapter);
		meridiemList.setInitialTime((meridiemStart));
		//populate the time display
		if(GlobalSettings.getInstance().is24Hour())
		{
			timeDisplay.setText(String.format("%s:%2s",hours.get(hourStart),minutes.get(minuteStart/5)));
			formattedTime = DateUtils.formatDateTimeUs(currentTime.withHourOfDay(Integer.parseInt(hours.get(hourStart))).withMinuteOfHour(Integer.parseInt(minutes.get(minuteStart/5))), "H:mm");
		}
		else if(hourStart != 12)
		{
			timeDisplay.setText(String.format("%s:%2s %s",hours.get(hourStart),minutes.get(minuteStart/5),meridiems.get(meridiemStart)));
			// Hours 1 to 11 get 12 added unless the meridiem is amLabel, so 3 with pmLabel formats
			// from hour 15 as "3:00 PM".
			formattedTime = DateUtils.formatDateTimeUs(currentTime.withHourOfDay(Integer.parseInt(hours.get(hourStart))).withMinuteOfHour(Integer.parseInt(minutes.get(minuteStart/5))).plusHours((meridiems.get(meridiemStart).equals(amLabel)?0:12) ), "h:mm a");
		}
		else
		{
			timeDisplay.setText(String.format("%s:%2s %s",hours.get(0),minutes.get(minuteStart/5),meridiems.get(meridiemStart)));
			// Hour 12 is shown from index 0 and maps to hour 0 for AM and hour 12 for PM.
			formattedTime = DateUtils.formatDateTimeUs(currentTime.withHourOfDay(meridiems.get(meridiemStart).equals(amLabel)?0:12).withMinuteOfHour(Integer.parseInt(minutes.get(minuteStart/5))), "h:mm a");
		}
	}
	
	/**
	 * Sets the time.
	 * 
	 * @param dateTime the new time
	 */
	@SuppressWarnings("unchecked")
	public void setTime(DateTime dateTime)
	{
		if(dateTime != null)
		{
			// The whole DateTime, date included, becomes currentTime and the wheels and display
			// are rebuilt; a null argument changes nothing.
			currentTime = dateTime;
			setupAdapters();
		}
	}
	
	/**
	 * Sets the time using a string.  The format of the string should match the time picker setting (12/24 hour)
	 * 
	 * @param dateTime, the formatted time
	 */
	@SuppressWarnings("unchecked")
	public void setTime(String dateTime)
	{
		if(dateTime == null || dateTime.equals(""))
		{
			return;
		}
		// Only hour, minute and second of the parsed value are kept, moved onto today's date from
		// DateUtils.now(); timeFormat exists only after setContext.
		currentTime = DateUtils.parseDateTime(timeFormat.toPattern()).parseDateTime(dateTime);
		currentTime = DateUtils.now().withHourOfDay(currentTime.getHourOfDay()).withMinuteOfHour(currentTime.getMinuteOfHour()).withSecondOfMinute(currentTime.getSecondOfMinute());
		setupAdapters();
	}
	
	/**
	 * Applies the restrictions.
	 */
	@SuppressWarnings("unchecked")
	public void applyRestrictions()
	{
		// Without both bounds the method returns at once, so enabled items left by an earlier call
		// stay in place.
		if(restrictStart != null && restrictEnd != null)
		{
			// The earliest allowed time is the later of restrictStart and now plus leadOffset
			// minutes. With now at 9:10, leadOffset 30 and restrictStart 9:00, start becomes 9:40.
			DateTime now = DateUtils.now().plusMinutes(leadOffset);
			Logger.debug("TimePicker","lead: "+leadOffset);
			Logger.debug("TimePicker","now: "+DateUtils.formatDateTime(now));
			Logger.debug("TimePicker","set: "+DateUtils.formatDateTime(currentTime));
			
			DateTime start = restrictStart;
			Logger.debug("TimePicker","restricting start: "+DateUtils.formatDateTime(start));
			if(start.isBefore(now))
			{
				Logger.debug("TimePicker","adjusting start: "+DateUtils.formatDateTime(now));
				start = now;
			}
			DateTime end = restrictEnd;
			Logger.debug("TimePicker","restricting end: "+DateUtils.formatDateTime(end));
			
			// Hour entries are rebuilt from scratch, so only the labels added below are enabled
			// afterwards.
			hourAdapter.enabledItems.clear();
			if(GlobalSettings.getInstance().is24Hour())
			{
				// 24-hour mode compares hours of the day only, so start 9:40 and end 17:00 enable
				// 9 through 17.
				for(int i=0; i<24; i++)
				{
					if(start.getHourOfDay() <= i && i <= end.getHourOfDay())
					{
						hourAdapter.enabledItems.add(NumberFormatter.formatNumber(i));
					}
				}
			}
			else
			{
				// nextHour is noon on start's day, the boundary between the two 12-hour ranges.
				DateTime nextHour = start.withHourOfDay(12).withMinuteOfHour(0).withSecondOfMinute(0);
				Logger.debug("TimePicker","setting up hour comparison: "+DateUtils.formatDateTime(nextHour));
				// Only hours in currentTime's half-day are considered. An AM selection needs an AM
				// start and a PM selection needs a PM end; otherwise no hour is enabled.
				if(currentTime.get(DateTimeFieldType.halfdayOfDay()) == 0)
				{
					Logger.debug("TimePicker", "dateTime is AM");
					if(start.get(DateTimeFieldType.halfdayOfDay()) == 0)
					{
						Logger.debug("TimePicker", "start is AM");
						// An end before noon caps the AM range at end's hour; otherwise it runs to
						// 11. For example, start 9:40 with end 15:00 enables 9, 10 and 11.
						if(end.isBefore(nextHour))
						{
							nextHour = nextHour.withHourOfDay(end.getHourOfDay());
						}
						for(int i=1; i<12; i++)
						{
							Logger.debug("TimePicker","AM comparing "+start.getHourOfDay()+" <= "+i+" <= "+nextHour.getHourOfDay());
							if(start.getHourOfDay() <= i && i <= nextHour.getHourOfDay())
							{
								// start's own hour stays enabled only while its minute is 55 or
								// less, so a start of 9:57 leaves 9 disabled.
								if(start.getHourOfDay() == i && start.getMinuteOfHour() <= 55)
								{
									//add to the list, time isn't up yet
									hourAdapter.enabledItems.add(NumberFormatter.formatNumber(i));
								}
								else if(start.getHourOfDay() != i)
								{
									//add to the list, haven't reached the first hour
									hourAdapter.enabledItems.add(NumberFormatter.formatNumber(i));
								}
							}
						}
						// The 12 label stands for hour 0 here and is enabled only when start falls
						// in that hour at :55 or earlier.
						if(start.getHourOfDay() == 0 && start.getMinuteOfHour() <= 55)
						{
							hourAdapter.enabledItems.add(twelveLabel);
						}
					}
				}
				else
				{
					Logger.debug("TimePicker","dateTime is PM");
					Logger.debug("TimePicker","end: "+DateUtils.formatDateTime(end));
					if(end.get(DateTimeFieldType.halfdayOfDay()) == 1)
					{
						Logger.debug("TimePicker","end is PM");
						// A start after noon raises the lower bound to start's hour, and labels
						// are i-12. Start 14:20 with end 18:00 enables 2 through 6.
						if(start.isAfter(nextHour))
						{
							nextHour = nextHour.withHourOfDay(start.getHourOfDay());
						}
						for(int i=13; i<24; i++)
						{
							Logger.debug("TimePicker","PM comparing "+nextHour.getHourOfDay()+" <= "+i+" <= "+end.getHourOfDay());
							if(nextHour.getHourOfDay() <= i && i <= end.getHourOfDay())
							{
								if(nextHour.getHourOfDay() == i && nextHour.getMinuteOfHour() <= 55)
								{
									//add to the list, time isn't up yet
									hourAdapter.enabledItems.add(NumberFormatter.formatNumber(i-12));
								}
								else if(nextHour.getHourOfDay() != i)
								{
									//add to the list, haven't reached the first hour
									hourAdapter.enabledItems.add(NumberFormatter.formatNumber(i-12));
								}
							}
						}
						// nextHour keeps minute 0, so the 12 label is enabled whenever its hour is
						// still 12, meaning start is before 13:00.
						if(nextHour.getHourOfDay() == 12 && nextHour.getMinuteOfHour() <= 55)
						{
							hourAdapter.enabledItems.add(twelveLabel);
						}
					}
				}
			}
			minuteAdapter.enabledItems.clear();
			// Each minute mark is a full DateTime on start's date at the selected hour with
			// seconds zeroed, compared against start and end.
			DateTime nextMinute = start.withHourOfDay(currentTime.getHourOfDay()).withSecondOfMinute(0);
			Logger.debug("TimePicker","setting up minute comparison: "+DateUtils.formatDateTime(nextMinute));
			for(int i=0; i<60; i++)
			{
				if(i%5 == 0)
				{
					nextMinute = nextMinute.withMinuteOfHour(i);
					// A mark is enabled if it equals start or end or lies strictly between them.
					// Start 10:12, end 11:00 and selected hour 10 enable 15 through 55.
					if(start.isEqual(nextMinute))
					{
						Logger.debug("TimePicker","start: "+DateUtils.formatDateTime(start)+" = "+DateUtils.formatDateTime(nextMinute));
						minuteAdapter.enabledItems.add(NumberFormatter.formatNumberWithPattern(i, "00"));
					}
					else if(start.isBefore(nextMinute) && end.isAfter(nextMinute))
					{
						Logger.debug("TimePicker","between: "+DateUtils.formatDateTime(start)+" < "+DateUtils.formatDateTime(nextMinute)+" < "+DateUtils.formatDateTime(end));
						minuteAdapter.enabledItems.add(NumberFormatter.formatNumberWithPattern(i, "00"));
					}
					else if(end.isEqual(nextMinute))
					{
						Logger.debug("TimePicker","end: "+DateUtils.formatDateTime(end)+" = "+DateUtils.formatDateTime(nextMinute));
						minuteAdapter.enabledItems.add(NumberFormatter.formatNumberWithPattern(i, "00"));
					}
				}
			}
			
			// allItems is replaced here, not enabledItems, so the padding entries from
			// setupAdapters are dropped and only the allowed labels remain, AM before PM.
			meridiemAdapter.allItems.clear();
			// From here start is the unclamped restrictStart again, compared directly with now
			// plus leadOffset.
			start = restrictStart;
			// AM is offered when restrictStart is in the AM and is either after now or now is also
			// in the AM.
			if(start.get(DateTimeFieldType.halfdayOfDay()) == 0)
			{
				if(start.isAfter(now))
				{
					meridiemAdapter.allItems.add(amLabel);
				}
				else if(now.get(DateTimeFieldType.halfdayOfDay()) == 0)
				{
					meridiemAdapter.allItems.add(amLabel);
				}
			}
			// PM is offered when either bound is in the PM and restrictStart or restrictEnd is at
			// or after now.
			if(start.get(DateTimeFieldType.halfdayOfDay()) == 1 || end.get(DateTimeFieldType.halfdayOfDay()) == 1)
			{
				if(start.isAfter(now) || start.isEqual(now))
				{
					meridiemAdapter.allItems.add(pmLabel);
				}
				else if(end.isAfter(now) || end.isEqual(now))
				{
					meridiemAdapter.allItems.add(pmLabel);
				}
			}
			// The adapters are refreshed only after all three lists have been rebuilt.
			hourAdapter.notifyDataSetChanged();
			minuteAdapter.notifyDataSetChanged();
			meridiemAdapter.notifyDataSetChanged();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		//ensures the layout fills the parent
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getSize ignores the measure mode, so even under AT_MOST the picker claims the whole
		// offered width and height rather than its children's size.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}
	
	/**
	 * Sets the context of the layout since it is inflated from XML.
	 * 
	 * @param context the new context
	 */
	public void setContext(Context context)
	{
		// The views are not built by the constructors, so this must run before setTime,
		// applyRestrictions or any wheel scroll. Each call inflates and adds another content view.
		this.context = context;
		initViews();
	}
}
