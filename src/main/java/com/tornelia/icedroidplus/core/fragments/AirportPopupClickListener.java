/*
 * Opens the airport picker as a focusable popup beside the fragment's airport field, using the
 * same layout, sizing and placement as the airline picker. The adapter lists the fragment's
 * airportList and preselects the current airport. A pick goes through AirportSelectListener. The
 * popup is kept in airportPopup for the dismiss and select listeners.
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
import com.tornelia.icedroidplus.core.adapters.AirportPickerAdapter;

class AirportPopupClickListener
  implements View.OnClickListener
{
  final FlightStatsFragment owner;

  AirportPopupClickListener(FlightStatsFragment fragment)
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
    // Dp-to-pixel conversion using display density, e.g. 250 dp at density 1.5 gives 375 px, with
    // the fraction truncated.
    int pixelWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, owner.getActivity().getResources().getDisplayMetrics());
    int pixelHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, owner.getActivity().getResources().getDisplayMetrics());
    // The true flag makes the popup focusable. Any earlier popup reference is replaced without
    // being dismissed.
    owner.airportPopup = new PopupWindow(popupLayout, pixelWidth, pixelHeight, true);

    FlightStatInfoPicker picker = (FlightStatInfoPicker)popupLayout.findViewById(ResourceIds.flightstatinfo_picker);
    // airportList is only set once AirportListLoader has parsed a response, so before that this
    // adapter receives null.
    AirportPickerAdapter adapter = new AirportPickerAdapter(owner.getActivity(), owner.airportList, owner.airport);

    picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
    picker.setOnFlightStatInfoChangedListener(new AirportSelectListener(this));

    // With clipping off, the popup may be placed past the screen edges. The bitmap-less background
    // draws nothing.
    owner.airportPopup.setClippingEnabled(false);
    owner.airportPopup.setBackgroundDrawable(new BitmapDrawable());

    // The popup goes 90 dp left of the field's right edge and ends 90 dp below the field's bottom.
    // At density 1.5 (offset 135 px), with the field at x=40, y=300, width 300, height 50 and
    // popup height 375: x = 40+300-135 = 205 and y = 300-375+135+50 = 110.
    int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, owner.getActivity().getResources().getDisplayMetrics());
    int[] location = new int[2];
    owner.airportText.getLocationInWindow(location);

    owner.airportPopup.showAtLocation(owner.airportText, Gravity.NO_GRAVITY, location[0] + owner.airportText.getWidth() - offset, location[1] - pixelHeight + offset + owner.airportText.getHeight());
    // This overrides any other root click listener, including a dismiss listener left by another
    // popup.
    owner.rootView.setOnClickListener(new AirportPopupDismissListener(this));
  }
}
