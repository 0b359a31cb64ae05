/*
 * Only the constructors that take an AttributeSet read the font attribute; the Context-only one
 * keeps the platform typeface, and code can call setFontFromAsset later to load a font.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.tornelia.icedroidplus.core.StyleableResources;

/*
* Implements a Button View with a custom typeface.
*
* The typeface asset path is read from the first custom attribute.
* A disabled button is drawn half transparent.
* */
public class ButtonPlus extends Button {

  public ButtonPlus(Context context) {
    super(context);
  }

  public ButtonPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initFromAttributes(context, attrs);
  }

  public ButtonPlus(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initFromAttributes(context, attrs);
  }

  private void initFromAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);
    // Index 0 is the font path; if no asset loads from it, setFontFromAsset returns false and the
    // default typeface stays.
    String fontPath = attributes.getString(0);
    this.setFontFromAsset(context, fontPath);
    // Recycled after reading, because TypedArray instances must be handed back.
    attributes.recycle();
  }

  public boolean setFontFromAsset(Context context, String asset) {
    Typeface typeface;
    try {
      typeface = Typeface.createFromAsset(context.getAssets(), asset);
    } catch (Exception e) {
      // Any exception, such as a missing asset, just returns false without logging.
      return false;
    }

    this.setTypeface(typeface);
    return true;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if(enabled) {
      setAlpha(1.0F);
    } else {
      this.setAlpha(0.5F);
    }

  }
}
