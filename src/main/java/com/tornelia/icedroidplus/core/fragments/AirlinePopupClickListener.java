/*
 * Opens the airline picker as a focusable popup placed beside the fragment's airline field, and
 * writes the choice back into the fragment. The popup is built from the shared picker layout, with
 * a size taken from integer resources in dp. The picker is filled from the fragment's airlines,
 * flight history and current airline. The popup goes into the fragment's airlinePopup field, which
 * AirlineSelectListener and AirlinePopupDismissListener later read to close it.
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
import com.tornelia.icedroidplus.core.adapters.FlightStatInfoPickerAdapter;

class AirlinePopupClickListener
  implements View.OnClickListener
{
  final FlightStatsFragment owner;

  AirlinePopupClickListener(FlightStatsFragment fragment)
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
    // The integer resources are treated as dp and scaled by screen density, e.g. 300 dp at density
    // 2.0 gives 600 px; the cast drops any fraction.
    int pixelWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, owner.getActivity().getResources().getDisplayMetrics());
    int pixelHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, owner.getActivity().getResources().getDisplayMetrics());
    // Passing true makes the popup focusable. Any earlier popup reference is overwritten here
    // without being dismissed.
    owner.airlinePopup = new PopupWindow(popupLayout, pixelWidth, pixelHeight, true);

    FlightStatInfoPicker picker = (FlightStatInfoPicker)popupLayout.findViewById(ResourceIds.flightstatinfo_picker);
    FlightStatInfoPickerAdapter adapter = new FlightStatInfoPickerAdapter(owner.getActivity(), owner.airlines, owner.flightHistoryInfos, owner.airline);

    // Opens the picker on the index the adapter reports for the fragment's current airline.
    picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
    picker.setOnFlightStatInfoChangedListener(new AirlineSelectListener(this));

    // With clipping off, the popup may extend past the screen edges. The empty BitmapDrawable
    // gives it a non-null background that draws no image.
    owner.airlinePopup.setClippingEnabled(false);
    owner.airlinePopup.setBackgroundDrawable(new BitmapDrawable());

    // The popup's left edge sits 90 dp left of the field's right edge, and its bottom sits 90 dp
    // below the field's bottom. Example at density 2 (offset 180 px) with the field at x=100,
    // y=500, width 200, height 40 and popup height 600: x = 100+200-180 = 120 and y =
    // 500-600+180+40 = 120.
    int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, owner.getActivity().getResources().getDisplayMetrics());
    int[] location = new int[2];
    // Window-relative coordinates match the frame that showAtLocation uses with NO_GRAVITY.
    owner.airlineText.getLocationInWindow(location);

    owner.airlinePopup.showAtLocation(owner.airlineText, Gravity.NO_GRAVITY, location[0] + owner.airlineText.getWidth() - offset, location[1] - pixelHeight + offset + owner.airlineText.getHeight());
    // This replaces whatever click listener the root view had. Each of the three popup openers
    // installs its own listener there, so the last popup opened decides what a root tap dismisses.
    owner.rootView.setOnClickListener(new AirlinePopupDismissListener(this));
  }
}
