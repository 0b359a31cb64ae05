/*
 * Shows flight statistics filtered by airport, airline, time range and arrivals or departures, and
 * keeps those filters as package-visible fields. The listeners in this package read and write
 * these fields directly. bindViews starts loading airports and wires one of two layouts. On
 * tablets, popup pickers sit on each field. On phones, a tappable header opens a separate filter
 * screen. Each filter change ends in loadFlightStats, which does nothing until airport, airline
 * and timeRange are all set. After that it shows progress and runs the query on a new thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.domain.AirportList;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

public class FlightStatsFragment extends BaseIceFragment
{
  /**
   * Filter state shared with the listeners. loadFlightStats needs airline, timeRange and airport
   * to be non-null. selectedType holds a localized label, not a key.
   */
  String airline;
  String timeRange;
  String selectedType;
  /**
   * Each popup is created by its click listener and stays null until that picker has first been
   * opened.
   */
  PopupWindow airportPopup;
  PopupWindow airlinePopup;
  PopupWindow timeRangePopup;
  ListView detailsList;
  LinearLayout contentLayout;
  LinearLayout detailsLayout;
  LinearLayout errorLayout;
  TextViewPlus airportText;
  ProgressBar loadingProgress;
  TextViewPlus airlineText;
  TextViewPlus timeRangeText;
  TextViewPlus typeText;
  ProgressBar filterProgress;
  AirportList airportList;
  /**
   * Raw lists handed to the airline picker adapter and to the filter screen, which casts them to
   * ArrayList.
   */
  List airlines;
  List flightHistoryInfos;
  AirportInfo airport;
  UUID requestId;

  private RadioButtonPlus departuresButton;
  private RadioButtonPlus arrivalsButton;
  private TextViewPlus airportLabel;
  private TextViewPlus airlineLabel;
  private TextViewPlus timeRangeLabel;
  private TextViewPlus arrivalsLabel;
  private TextViewPlus departuresLabel;
  private TextViewPlus titleText;
  private LinearLayout contentHeader;
  private String title;
  private TextViewPlus errorText;

  /**
   * Departures is the default type. With this constructor, title stays null.
   */
  public FlightStatsFragment()
  {
    this.selectedType = LocalizedText.getText("flightstats", "departuresLabel");
  }

  public FlightStatsFragment(String title)
  {
    this.title = title;
    this.selectedType = LocalizedText.getText("flightstats", "departuresLabel");
  }

  @Override
  public void bindViews()
  {
    // Starts before any view is looked up; the loader's UI updates go through runOnUi.
    startLoadingAirports();

    // Tablets wire the three popup pickers and the two type buttons. Phones wire only the header
    // and summary texts.
    if (HttpUtility.isTablet(getActivity()))
    {
      filterProgress = ((ProgressBar)rootView.findViewById(ResourceIds.flightstatsfragment_filterprogress));
      airportLabel = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airportlabel));
      airportText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airport));
      airportText.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
      airportText.setHintTextColor(themeDrawables.focusColors(context));

      airportText.setOnClickListener(new AirportPopupClickListener(this));
      airlineLabel = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airlinelabel));
      airlineText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airline));
      airlineText.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
      airlineText.setHintTextColor(themeDrawables.focusColors(context));

      airlineText.setOnClickListener(new AirlinePopupClickListener(this));
      timeRangeLabel = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_timerangelabel));
      timeRangeText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_timerange));
      timeRangeText.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
      timeRangeText.setHintTextColor(themeDrawables.focusColors(context));

      // formatTimeRange also stores the result in timeRange, so the default range counts as a set
      // filter.
      timeRangeText.setText(formatTimeRange());
      timeRangeText.setOnClickListener(new TimeRangePopupClickListener(this));
      arrivalsLabel = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_arrivalslabel));
      departuresLabel = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_departureslabel));

      // A ScaleDrawable draws nothing at level 0. Level 1 makes it visible, centred (Gravity.CENTER)
      // and shrunk by the 0.75 and 0.5 factors, which leaves about a quarter of the width and half
      // the height.
      ScaleDrawable selectedLeftGradient = new ScaleDrawable(themeDrawables.departuresIcon(context), Gravity.CENTER, 0.75F, 0.5F);

      // See the note above: without level 1, the icon layer would draw nothing.
      selectedLeftGradient.setLevel(1);
      LayerDrawable departureLayers = new LayerDrawable(new Drawable[] {themeDrawables.leftActivatedSelector(context), selectedLeftGradient });

      departuresButton = ((RadioButtonPlus)rootView.findViewById(ResourceIds.flightstatsfragment_departures));

      departuresButton.setBackgroundDrawable(themeDrawables.departuresIcon(context));
      departuresButton.setBackgroundDrawable(departureLayers);
      departuresButton.setOnCheckedChangeListener(new DeparturesCheckedListener(this));

      // Set after the listener is attached. If the button was unchecked, this fires
      // DeparturesCheckedListener. Its reload then returns early because airport is still null,
      // which also keeps it from touching errorLayout, looked up only at the end of this method.
      departuresButton.setChecked(true);

      ScaleDrawable selectedRightGradient = new ScaleDrawable(themeDrawables.arrivalsIcon(context), Gravity.CENTER, 0.75F, 0.5F);

      selectedRightGradient.setLevel(1);
      LayerDrawable arrivalLayers = new LayerDrawable(new Drawable[] {themeDrawables.rightActivatedSelector(context), selectedRightGradient });

      arrivalsButton = ((RadioButtonPlus)rootView.findViewById(ResourceIds.flightstatsfragment_arrivals));
      arrivalsButton.setBackgroundDrawable(arrivalLayers);
      arrivalsButton.setOnCheckedChangeListener(new ArrivalsCheckedListener(this));

      loadingProgress = ((ProgressBar)rootView.findViewById(ResourceIds.flightstatsfragment_progress));
    }
    else
    {
      rootView.findViewById(ResourceIds.flightstatsfragment_header).setBackgroundDrawable(themeDrawables.headerBarGradient(context));
      rootView.findViewById(ResourceIds.flightstatsfragment_filtericon).setBackgroundDrawable(themeDrawables.getFilterIcon(context));

      rootView.findViewById(ResourceIds.flightstatsfragment_shadow).setBackgroundDrawable(themeDrawables.shadowGradient(context));
      ((ImageView)rootView.findViewById(ResourceIds.flightstatsfragment_imagegradient)).setImageDrawable(themeDrawables.transBlackGradient(context));

      // On phones, the general progress bar also serves as filterProgress.
      filterProgress = ((ProgressBar)rootView.findViewById(ResourceIds.flightstatsfragment_progress));

      airportText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airport));
      airlineText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_airline));
      timeRangeText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_timerange));
      typeText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_type));
      titleText = ((TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfragment_title));
      contentHeader = ((LinearLayout)rootView.findViewById(ResourceIds.flightstatsfragment_contentheader));
      // ContentHeaderClickListener, and so FlightStatsResultListener, is only installed here.
      // typeText, which only this branch looks up, is therefore set whenever that listener updates
      // it.
      contentHeader.setOnClickListener(new ContentHeaderClickListener(this));

      timeRangeText.setText(formatTimeRange());

      typeText.setText(this.selectedType);
      titleText.setText(this.title);
    }

    // Looked up for both layouts; loadFlightStats and showError need them.
    contentLayout = ((LinearLayout)rootView.findViewById(ResourceIds.flightstatsfragment_content));
    detailsLayout = ((LinearLayout)rootView.findViewById(ResourceIds.flightstatsfragment_details));
    detailsList = ((ListView)rootView.findViewById(ResourceIds.flightstatsfragment_detailsstats));
    errorLayout = ((LinearLayout)rootView.findViewById(ResourceIds.flightstatsfragment_errorwrapper));
    errorText=(TextViewPlus) rootView.findViewById(ResourceIds.flightstatsfragment_errortext);
  }

  /**
   * A new, unmanaged thread on each call.
   */
  private void startLoadingAirports()
  {
    new Thread(new AirportListLoader(this)).start();
  }

  final void loadFlightStats()
  {
    // Any missing filter turns the reload into a no-op, for example while the airport list is
    // still loading.
    if ((airport == null) || (airline == null) || (timeRange == null)) {
      return;
    }

    // Clears any earlier error or result before the worker thread starts.
    errorLayout.setVisibility(View.GONE);
    detailsLayout.setVisibility(View.GONE);
    filterProgress.setVisibility(View.VISIBLE);

    new Thread(new FlightStatsQueryRunnable(this)).start();
  }

  /**
   * On phones, FlightStatsResultListener hides contentLayout before querying, so it must be shown
   * again for the error to be visible.
   */
  final void showError()
  {
    if (!HttpUtility.isTablet(getActivity())) {
      contentLayout.setVisibility(View.VISIBLE);
    }
    filterProgress.setVisibility(View.GONE);
    errorText.setText(LocalizedText.getText("flightstats", "errorText"));
    errorLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Returns the four-hour block of today that contains now, and stores it in timeRange.
   */
  private String formatTimeRange()
  {
    DateTime today = DateUtils.now();
    // Midnight today; only hours, minutes and seconds are zeroed.
    DateTime start = DateUtils.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);

    DateTime startCalendar = DateUtils.now();
    DateTime endCalendar = DateUtils.now();
    // Step forward from midnight in four-hour blocks, at most six times
    for (int i = 0; i < 6; i++)
    {
      // Moves forward one block while the block starts before now. Example at 13:30: the blocks
      // starting 0:00, 4:00, 8:00 and 12:00 pass, the ones at 16:00 and 20:00 do not, so the
      // result is 12:00 to 16:00. After 20:00 the last block runs to the next midnight. If no
      // block starts before now, both ends stay at now.
      if (start.isBefore(today))
      {
        startCalendar = start.toDateTime();
        start = start.plusHours(4);
        endCalendar = start.toDateTime();
      }
    }

    SimpleDateFormat sdf = DateUtils.createDateFormat("h:mm a");
    // With "h:mm a", 12:00 to 16:00 formats as "12:00 PM - 4:00 PM". This same string is the
    // time-range filter value.
    timeRange = (sdf.format(startCalendar.toDate()) + " - " + sdf.format(endCalendar.toDate()));
    return timeRange;
  }

  @Override
  public void updateLabels()
  {
    // Only the tablet layout has these labels. selectedType is rebuilt from the checked button so
    // it follows a language change.
    if (HttpUtility.isTablet(getActivity()))
    {
      arrivalsLabel.setText(LocalizedText.getText("flightstats", "arrivalsLabel"));
      departuresLabel.setText(LocalizedText.getText("flightstats", "departuresLabel"));
      airportLabel.setText(LocalizedText.getText("flightstats", "airportLabel"));
      airlineLabel.setText(LocalizedText.getText("flightstats", "airlineLabel"));
      timeRangeLabel.setText(LocalizedText.getText("flightstats", "timeRangeLabel"));

      if (departuresButton.isChecked())
        selectedType = LocalizedText.getText("flightstats", "departuresLabel");
      else
        selectedType = LocalizedText.getText("flightstats", "arrivalsLabel");
    }
  }

  @Override
  public String getFragmentName()
  {
    return "FlighStatsFragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The view returned is the rootView field, filled by the inherited inflateLayout call.
    super.inflateLayout(inflater, container, LayoutResources.flight_stats_fragment_layout);
    return rootView;
  }
}
