/*
 * EditText that applies a font from XML attributes and a fixed text colour, and keeps track of
 * every TextWatcher added through it. The overridden addTextChangedListener records each watcher
 * in a list as well as registering it. clearTextWatchers can then detach all of them at once
 * without the caller holding references.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.StyleableResources;
import com.tornelia.icedroidplus.core.global.support.Logger;

public class EditTextPlus extends EditText {
    /**
     * Raw list of watchers registered through addTextChangedListener. A watcher added twice is
     * stored twice.
     */
    private List watchers = new ArrayList();
    public EditTextPlus(Context context) {
        super(context);
        this.setTextColor(context.getResources().getColor(ColorResources.field_bg_font));
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Fetch font from attributes
        applyCustomAttributes(context, attrs);
        this.setTextColor(context.getResources().getColor(ColorResources.field_bg_font));
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Fetch font from attributes
        applyCustomAttributes(context, attrs);
        this.setTextColor(context.getResources().getColor(ColorResources.field_bg_font));
    }

    private void applyCustomAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the custom attribute set is read as the font's asset path. An absent
        // attribute gives a null name, which is passed on unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.custom_attributes);

        String fontName = a.getString(0);

        loadTypeface(context, fontName);

        // The TypedArray must be recycled after reading, because the framework reuses these
        // arrays.
        a.recycle();
    }

    /**
     * Removes only watchers that went through this class's override, and empties the list
     * afterwards.
     */
    public void clearTextWatchers() {
        for (Object w : watchers) {
            this.removeTextChangedListener((TextWatcher)w);
        }
        watchers.clear();
    }

    /**
     * Returns false, logs the error message and keeps the current typeface when the asset cannot
     * be loaded.
     */
    public boolean loadTypeface(Context context, String fontName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            Logger.error("EditTextPlus", "Could not get typeface: " + e.getMessage());
            return false;
        }

        this.setTypeface(typeface);
        return true;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        watchers.add(watcher);
    }
}
