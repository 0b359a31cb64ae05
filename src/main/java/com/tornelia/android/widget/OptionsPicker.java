/*
 * Shows a rounded, themed list inside a RelativeLayout for choosing one option. The constructor
 * inflates the layout and sends item clicks to an OptionsPickerItemClickListener that is given
 * this picker. The caller provides the items and the initial selection through setPickerAdapter. A
 * StringCallback is passed to setOnOptionSelectedListenerListener and stored in the
 * package-visible listener field.
 */
package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class OptionsPicker extends RelativeLayout {
    private ThemeUtils styleHelper;

    private Context context;
    private View contentView;
    private ListView listView;
    StringCallback listener;

    public OptionsPicker(Context context) {
        super(context);
        this.context = context;
        styleHelper = new ThemeUtils();
        initView();
    }

    public OptionsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styleHelper = new ThemeUtils();
        initView();
    }

    private void initView() {
        contentView = View.inflate(context, LayoutResources.options_picker_layout, null);
        contentView.setBackgroundDrawable(styleHelper.sectionRoundedDrawable(context));
        listView = (ListView)contentView.findViewById(ResourceIds.optionspicker_items);

        listView.setSelector(styleHelper.activeGradient(context));

        listView.setOnItemClickListener(new OptionsPickerItemClickListener(this));

        addView(contentView);
    }

    /**
     * A selectedIndex of -1 or less leaves nothing checked. Any other index is checked and
     * smoothly scrolled into view.
     */
    public void setPickerAdapter(BaseAdapter adapter, int selectedIndex) {
        listView.setAdapter(adapter);
        if (selectedIndex > -1) {
            listView.setItemChecked(selectedIndex, true);
            listView.smoothScrollToPosition(selectedIndex);
        }
    }

    /**
     * Takes exactly the width and height sizes from the parent's specs, ignoring the content size.
     * The children are still measured by the super call first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }



    /**
     * Replaces any callback set earlier.
     */
    public void setOnOptionSelectedListenerListener(StringCallback listener) {
        this.listener = listener;
    }
}
