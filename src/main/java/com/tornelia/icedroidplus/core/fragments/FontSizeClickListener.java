/*
 * Click handler that steps the tablet section text through InfoFragment.FONT_SIZES, wrapping to
 * the first size after the last, so the sizes run 20, 24, 28, 32, then 20 again.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class FontSizeClickListener implements View.OnClickListener
{
    final InfoFragment fragment;

    FontSizeClickListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.fontSizeIndex++;

        if (fragment.fontSizeIndex == InfoFragment.FONT_SIZES.length)
            fragment.fontSizeIndex = 0;

        fragment.sectionText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, InfoFragment.FONT_SIZES[fragment.fontSizeIndex]);
        fragment.sectionText.invalidate();
    }
}
