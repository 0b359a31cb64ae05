/*
 * Builds a segmented control from a RadioGroup whose options are themed RadioButtonPlus children.
 * Each addOption call inserts a button and then re-runs applySegmentBackgrounds over all children.
 * That moves the rounded ends to whichever buttons are now first and last, and resizes every
 * segment to an equal share of maxWidth. maxHeight is read only when a button is created, and
 * maxWidth only on the next addOption, so both setters take effect only for later additions.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.DimenResources;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class DynamicSegmentedControl extends RadioGroup {

    private ThemeUtils styleHelper;

    /**
     * Pixel sizes set by the caller, where zero means unset. An unset height lets buttons fill the
     * parent, and an unset width makes each segment width 0 / count = 0.
     */
    private int maxWidth, maxHeight;

    public DynamicSegmentedControl(Context context) {
        super(context);
        styleHelper = new ThemeUtils();
    }

    public DynamicSegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        styleHelper = new ThemeUtils();
    }


    private void applySegmentBackgrounds() {
        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            // With a single child the first branch wins, so a lone option gets only the
            // left-rounded selector.
            if (i==0) {
                child.setBackgroundDrawable(styleHelper.leftRoundedSelector(getContext()));
            } else if (i==getChildCount()-1) {
                child.setBackgroundDrawable(styleHelper.rightRoundedSelector(getContext()));
            } else {
                child.setBackgroundDrawable(styleHelper.squareSelector(getContext()));
            }
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Widths use integer division: 301 px over 3 options gives 100 px each, leaving 1 px
            // unused.
            layoutParams.width = maxWidth/getChildCount();
            child.setLayoutParams(layoutParams);

        }
    }

    public RadioButtonPlus addOption(int index, String option) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (maxHeight>0) ? maxHeight : LayoutParams.FILL_PARENT);

        RadioButtonPlus radioButton = new RadioButtonPlus(getContext());
        radioButton.setButtonDrawable(ColorResources.trans);
        radioButton.setTextColor(getResources().getColor(ColorResources.white));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenResources.text_small));
        radioButton.loadTypeface(getContext(), styleHelper.themeString(getContext(), StyleAttrResources.font_1_bold));
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(option);

        // Out-of-range indexes are clamped. A negative index inserts at the front, and an index at
        // or past the end appends.
        if (index < 0)
            addView(radioButton, 0, layoutParams);
        else if (index >= getChildCount())
            addView(radioButton, layoutParams);
        else
            addView(radioButton, index, layoutParams);

        // Runs after every insert, so the button that was last before an append switches from the
        // right-rounded to the square selector.
        applySegmentBackgrounds();

        return radioButton;
    }

    public RadioButtonPlus addOption(String option) {
        return addOption(getChildCount(), option);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    public void setMaxWidth(int width) {
        maxWidth = width;
    }
}
