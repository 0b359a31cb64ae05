/*
 * Handles taps on the font-size control of an info detail screen. It advances the fragment's
 * shared fontSizeIndex and applies the matching TEXT_SIZES entry to its text view.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.util.TypedValue;
import android.view.View;

/**
 * Steps the body text to the next size and wraps around: indexes 0, 1, 2, 3, 0 give 15, 18, 21,
 * 24, 15 dp.
 */
class InfoDetailFontSizeClickListener
    implements android.view.View.OnClickListener
{

    final InfoDetailFragment owner;

    InfoDetailFontSizeClickListener(InfoDetailFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.fontSizeIndex = 1 + owner.fontSizeIndex;
        // Wraps only on an exact match with the array length, so fontSizeIndex must already lie
        // within the array's range before each click.
        if(owner.fontSizeIndex == InfoDetailFragment.TEXT_SIZES.length)
            owner.fontSizeIndex = 0;
        owner.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, InfoDetailFragment.TEXT_SIZES[owner.fontSizeIndex]);
        owner.textView.invalidate();
    }
}
