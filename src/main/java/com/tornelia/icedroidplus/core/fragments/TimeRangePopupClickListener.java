/*
 * Opens the time-range picker as a focusable popup beside the fragment's time-range field, using
 * the same layout, sizing and placement as the airport and airline pickers. The adapter starts
 * from the current timeRange string. A pick goes through TimeRangeSelectListener, and the popup is
 * kept in timeRangePopup so the select and dismiss listeners can close it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.FlightStatInfoPicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.FlightStatTimeAdapter;

class TimeRangePopupClickListener
  implements View.OnClickListener
{
  final FlightStatsFragment owner;

  TimeRangePopupClickListener(FlightStatsFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onClick(View v)
  {
    LayoutInflater inflater = (LayoutInflater)owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupLayout = inflater.inflate(LayoutResources.flight_stats_info_picker_popup_layout, null, false);
    int popupWidth = owner.getActivity().getResources().getInteger(IntegerResources.flight_stats_popup_width);
    int popupHeight = owner.getActivity().getResources().getInteger(IntegerResources.flight_stats_popup_height);
    // Dp to pixels using the display density, e.g. 320 dp at density 3.0 gives 960 px, with the
    // fraction truncated.
    int pixelWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, owner.getActivity().getResources().getDisplayMetrics());
    int pixelHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, owner.getActivity().getResources().getDisplayMetrics());
    // The true flag makes the popup focusable. An earlier popup in this field is replaced without
    // being dismissed.
    owner.timeRangePopup = new PopupWindow(popupLayout, pixelWidth, pixelHeight, true);

    FlightStatInfoPicker picker = (FlightStatInfoPicker)popupLayout.findViewById(ResourceIds.flightstatinfo_picker);
    // timeRange is always set by then, because bindViews calls formatTimeRange.
    FlightStatTimeAdapter adapter = new FlightStatTimeAdapter(owner.getActivity(), owner.timeRange);

    picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
    picker.setOnFlightStatInfoChangedListener(new TimeRangeSelectListener(this));

    // Unclipped, so the popup may be placed past the screen edges. The bitmap-less background
    // draws nothing.
    owner.timeRangePopup.setClippingEnabled(false);
    owner.timeRangePopup.setBackgroundDrawable(new BitmapDrawable());

    // Places the popup 90 dp left of the field's right edge, with its bottom 90 dp below the
    // field's bottom. At density 3 (offset 270 px), with the field at x=0, y=900, width 400,
    // height 60 and popup height 960: x = 0+400-270 = 130 and y = 900-960+270+60 = 270.
    int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, owner.getActivity().getResources().getDisplayMetrics());
    int[] location = new int[2];
    owner.timeRangeText.getLocationInWindow(location);

    owner.timeRangePopup.showAtLocation(owner.timeRangeText, Gravity.NO_GRAVITY, location[0] + owner.timeRangeText.getWidth() - offset, location[1] - pixelHeight + offset + owner.timeRangeText.getHeight());
    // This takes over the root view's single click listener from any earlier popup.
    owner.rootView.setOnClickListener(new TimeRangePopupDismissListener(this));
  }
}
