/*
 * Shows a rounded, themed list inside a RelativeLayout for picking an item. The constructor
 * inflates the layout and routes item clicks to a FlightStatInfoItemClickListener that is given
 * this picker. The caller then supplies the data and the initial choice through setPickerAdapter.
 * A callback comes in through setOnFlightStatInfoChangedListener and is kept in the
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

public class FlightStatInfoPicker extends RelativeLayout {
    private ThemeUtils styleHelper;

    private Context context;
    private View contentView;
    ListView listView;
    ObjectCallback listener;

    public FlightStatInfoPicker(Context context) {
        super(context);
        this.context = context;
        styleHelper = new ThemeUtils();
        initView();
    }

    public FlightStatInfoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styleHelper = new ThemeUtils();
        initView();
    }

    private void initView() {
        contentView = View.inflate(context, LayoutResources.flight_stat_info_picker_layout, null);
        contentView.setBackgroundDrawable(styleHelper.sectionRoundedDrawable(context));
        listView = (ListView)contentView.findViewById(ResourceIds.flightstatinfopicker_items);

        listView.setSelector(styleHelper.activeGradient(context));

        listView.setOnItemClickListener(new FlightStatInfoItemClickListener(this));

        addView(contentView);
    }

    /**
     * A selectedIndex of -1 or less means no initial choice. Otherwise that row is checked and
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
     * Reports the full size offered by the parent, whatever the measure mode, instead of the size
     * of the content. The super call still measures the children first.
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
    public void setOnFlightStatInfoChangedListener(ObjectCallback listener) {
        this.listener = listener;
    }

}
