package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Steps the body text to the next size and wraps around: indexes 0, 1, 2, 3, 0 give 15, 18, 21,
 * 24, 15 dp.
 */
class InfoDetailFontSizeClickListener
    implements android.view.View.OnClickListener
{

    final InfoDetailFragment owner;

    InfoDetailFontSizeClickListener(InfoDetailFragment infodetailfragment)
    {
        owner = infodetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.fontSizeIndex = 1 + owner.fontSizeIndex;
        if(owner.fontSizeIndex == InfoDetailFragment.TEXT_SIZES.length)
            owner.fontSizeIndex = 0;
        // Unit 1 is COMPLEX_UNIT_DIP.
        owner.textView.setTextSize(1, InfoDetailFragment.TEXT_SIZES[owner.fontSizeIndex]);
        owner.textView.invalidate();
    }
}
