/*
 * Gives a CheckedTextView a typeface loaded from the asset path at index 0 of the custom
 * attributes, read only by the constructors that take an AttributeSet; setFontFromAsset reports
 * success as a boolean and leaves the current typeface in place on failure.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.tornelia.icedroidplus.core.StyleableResources;
import com.tornelia.icedroidplus.core.global.support.Logger;

public class CheckedTextViewPlus extends CheckedTextView {

  public CheckedTextViewPlus(Context context) {
    super(context);
  }

  public CheckedTextViewPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initFromAttributes(context, attrs);
  }

  public CheckedTextViewPlus(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initFromAttributes(context, attrs);
  }

  private void initFromAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);
    String fontPath = attributes.getString(0);
    this.setFontFromAsset(context, fontPath);
    // The TypedArray is recycled even when the font fails to load, since setFontFromAsset catches
    // its own exceptions.
    attributes.recycle();
  }

  public boolean setFontFromAsset(Context context, String asset) {
    Typeface typeface;
    try {
      typeface = Typeface.createFromAsset(context.getAssets(), asset);
    } catch (Exception e) {
      String message = "Could not get typeface: " + e.getMessage();
      // Failures are logged under the tag TextViewPlus, not this class name, before returning
      // false.
      Logger.error("TextViewPlus", message);
      return false;
    }

    this.setTypeface(typeface);
    return true;
  }
}
