/*
 * Places views on a fixed grid of cells inside a RelativeLayout, and each add method takes a cell
 * position and span. Every add method first calls computeCellSizes, which reads this view's own
 * bounds and derives cell width and height from the current orientation. It then wraps the new
 * view in a FrameLayout inset by cellMargin. It places that wrapper using left and top margins
 * equal to cell index times cell size. The cell metrics are shared fields, so cells added while
 * the cached values are kept all use the same geometry.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.DimenResources;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class DynamicGridLayout extends RelativeLayout {

    private ThemeUtils styleHelper;

    /**
     * Bounds of this view in its parent and the derived cell metrics, all in pixels. Left and top
     * also act as the "already computed" flag, so while either is zero everything is recomputed on
     * each add.
     */
    int left, top, right, bottom, cellWidth, cellHeight, cellMargin;

    public DynamicGridLayout(Context context) {
        super(context);
        styleHelper = new ThemeUtils();
    }

    public DynamicGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        styleHelper = new ThemeUtils();
    }

    public DynamicGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styleHelper = new ThemeUtils();
    }

    // Grid is 20x16 cells in landscape and 16x20 in portrait
    private void computeCellSizes() {
        // Bounds come from the last layout pass, so calling before this view is laid out gives
        // zeros and zero-size cells. Once left and top are both non-zero, the values are kept even
        // if the view later changes size or orientation.
        if (left == 0 || top == 0) {
            left = getLeft();
            top = getTop();
            right = getRight();
            bottom = getBottom();
            // Example: a landscape view 1200 px wide and 800 px tall gives cellWidth 1200/20 = 60
            // and cellHeight 800/16 = 50. Integer division drops any remainder, so the grid can
            // end a few pixels short of the edge.
            cellWidth = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? ((right - left) / 20) : ((right - left) / 16);
            cellHeight = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? ((bottom - top) / 16) : (bottom - top) / 20;
            // A fixed 10 dp inset, converted to pixels for the current screen density.
            cellMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        }
    }

    /**
     * Returns the created ThermostatView to the caller. The x, y, width and height arguments count
     * cells, not pixels.
     */
    public ThermostatView addContentCell(int x, int y, int width, int height, RoomInfo config, int viewIndex) {
        computeCellSizes();

        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        containerParams.leftMargin = cellMargin;
        containerParams.rightMargin = cellMargin;
        containerParams.topMargin = cellMargin;
        containerParams.bottomMargin = cellMargin;

        ThermostatView view = new ThermostatView(getContext());
        view.setConfiguration(config);
        view.setViewIndex(viewIndex);
        view.setOrientation(LinearLayout.HORIZONTAL);
        // The max size is the cell span minus the margin on both sides, which matches the inset
        // container. For example, 4 cells of 60 px with a 15 px margin give 240 - 30 = 210 px.
        view.setMaxWidth((width*cellWidth) - cellMargin*2);
        view.setMaxHeight((height*cellHeight) - cellMargin*2);

        container.addView(view, containerParams);

        // The wrapper is span times cell size, offset from this layout's top-left corner. With
        // 60x50 cells, x=2 and y=3 place it 120 px from the left and 150 px from the top.
        LayoutParams layoutParams = new LayoutParams(width*cellWidth, height*cellHeight);
        layoutParams.leftMargin = x*cellWidth;
        layoutParams.topMargin = y*cellHeight;
        addView(container, layoutParams);
        return view;
    }

    public void addTextCell(int x, int y, int width, int height, String text) {
        computeCellSizes();

        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Only left and right insets are set here, so the text can reach the cell's bottom edge,
        // where bottom gravity places it.
        containerParams.leftMargin = cellMargin;
        containerParams.rightMargin = cellMargin;

        TextViewPlus textView = new TextViewPlus(getContext());
        textView.setTextColor(getResources().getColor(ColorResources.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenResources.text_xsmall));
        textView.loadTypeface(getContext(), styleHelper.themeString(getContext(), StyleAttrResources.font_1));
        textView.setGravity(Gravity.BOTTOM);
        textView.setText(text);

        container.addView(textView, containerParams);

        LayoutParams layoutParams = new LayoutParams(width*cellWidth, height*cellHeight);
        layoutParams.leftMargin = x*cellWidth;
        layoutParams.topMargin = y*cellHeight;
        addView(container, layoutParams);
    }

    /**
     * Uses the same placement as addContentCell, but the content is a themed button, which is
     * returned to the caller.
     */
    public ButtonPlus addButtonCell(int x, int y, int width, int height, String text) {
        computeCellSizes();

        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        containerParams.leftMargin = cellMargin;
        containerParams.rightMargin = cellMargin;
        containerParams.topMargin = cellMargin;
        containerParams.bottomMargin = cellMargin;

        ButtonPlus button = new ButtonPlus(getContext());
        button.setBackgroundDrawable(styleHelper.pressedCheckedRoundedSelector(getContext()));
        button.setTextColor(getResources().getColor(ColorResources.white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenResources.text_small));
        button.setFontFromAsset(getContext(), styleHelper.themeString(getContext(), StyleAttrResources.font_1_bold));
        button.setGravity(Gravity.CENTER);
        button.setText(text);

        container.addView(button, containerParams);

        LayoutParams layoutParams = new LayoutParams(width*cellWidth, height*cellHeight);
        layoutParams.leftMargin = x*cellWidth;
        layoutParams.topMargin = y*cellHeight;
        addView(container, layoutParams);

        return button;
    }
}
