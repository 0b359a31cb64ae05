/*
 * TextView that loads a font from the assets folder, named either by the first custom XML
 * attribute or passed directly to loadTypeface.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.StyleableResources;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Fetch font from attributes
        applyCustomAttributes(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Fetch font from attributes
        applyCustomAttributes(context, attrs);
    }

    private void applyCustomAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the custom attribute set holds the font's asset path, and the array is
        // recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);

        String fontName = a.getString(0);

        loadTypeface(context, fontName);

        a.recycle();
    }

    public boolean loadTypeface(Context context, String fontName) {
        // A name that HttpUtility.isEmptyResponse judges empty skips loading and returns false.
        // Views declared without the attribute therefore keep the default font.
        if (!HttpUtility.isEmptyResponse(fontName)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                // A load failure returns false without logging and keeps the current typeface.
                return false;
            }

            this.setTypeface(typeface);
            return true;
        } else {
            return false;
        }
    }
}
