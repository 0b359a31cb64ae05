package com.tornelia.android.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.TimeZone;

import com.tornelia.icedroidplus.core.StyleableResources;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;

/*
* Implements a TextView with a custom typeface and a date. This view will display the
* current date in the time zone that was set, refreshed on each time tick and time zone
* change while attached.
*
* The typeface is read from the second custom attribute and the date pattern from the
* third. The date string and time zone can also be set programmatically.
* */
public final class DateViewPlus extends TextViewPlus {
  private String dateString = "";
  /**
   * Keeps register and unregister paired; unregistering a receiver that is not registered throws.
   */
  private boolean registered = false;
  private BroadcastReceiver tickReceiver = new TimeTickReceiver(this);
  private Context context;
  private TimeZone timeZone;

  /**
   * This constructor reads no attributes, so the pattern stays empty and the typeface default.
   */
  public DateViewPlus(Context context) {
    super(context);
    this.context = context;
  }

  public DateViewPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.loadFont(context, attrs);
    this.applyCustomAttributes(context, attrs);
  }

  private void loadFont(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);
    String fontPath = attributes.getString(1);
    this.loadTypeface(context, fontPath);
    attributes.recycle();
  }

  private void setUpdates(boolean register) {
    if(register != this.registered) {
      this.registered = register;
      if(register) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // With no permission and a null handler, ticks arrive on the main thread.
        this.context.registerReceiver(this.tickReceiver, filter, null, null);
        // TIME_TICK fires only once a minute, so the text is filled in right away on attach.
        this.refreshText();
      } else {
        this.context.unregisterReceiver(tickReceiver);
      }
    }

  }

  public final void refreshText() {
    String text = DateUtils.formatDateTimeWithPattern(DateUtils.nowInZone(this.timeZone), dateString);
    this.setText(text);
  }

  public void applyCustomAttributes(Context context, AttributeSet attributeSet) {
    TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableResources.custom_attributes);
    // getString returns null when the attribute is absent, replacing the empty default.
    this.dateString = attributes.getString(2);
    attributes.recycle();
  }

  @Override
  public boolean loadTypeface(Context context, String src) {
    Typeface typeface;
    try {
      typeface = Typeface.createFromAsset(context.getAssets(), src);
    } catch (Exception e) {
      String message = "Could not get typeface: " + e.getMessage();
      Logger.error("DateViewPlus", message);
      return false;
    }

    this.setTypeface(typeface);
    return true;
  }

  @Override
  protected int getSuggestedMinimumWidth() {
    // No minimum width; the view is sized by its text alone.
    return 0;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.setUpdates(true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.setUpdates(false);
  }

  /**
   * Neither setter redraws; the change shows at the next tick, zone change or refreshText call.
   */
  public void setDateString(String dateString) {
    this.dateString = dateString;
  }

  public void setTimeZone(TimeZone timeZone) {
    this.timeZone = timeZone;
  }
}
