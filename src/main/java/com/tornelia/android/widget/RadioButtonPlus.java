/*
 * RadioButton that can take a font from an asset, either from the first custom XML attribute when
 * inflated or through loadTypeface at runtime.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.tornelia.icedroidplus.core.StyleableResources;
import com.tornelia.icedroidplus.core.global.support.Logger;

public class RadioButtonPlus extends RadioButton {

    public RadioButtonPlus(Context context) {
        super(context);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructors read a font; the plain constructor keeps the default
        // typeface.
        applyCustomAttributes(context, attrs);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomAttributes(context, attrs);    }

    private void applyCustomAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the custom attribute set is taken as the font's asset path, and the array is
        // recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);

        String fontName = a.getString(0);

        loadTypeface(context, fontName);

        a.recycle();
    }

    /**
     * Returns true once the typeface is set. A failed asset load is logged and returns false,
     * leaving the old typeface in place.
     */
    public boolean loadTypeface(Context context, String fontName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            Logger.error("ButtonPlus", "Could not get typeface: " + e.getMessage());
            return false;
        }

        this.setTypeface(typeface);
        return true;
    }
}
