/*
 * Each click builds the dashboard's settings popup from scratch: it inflates the layout, stores
 * the new PopupWindow, its four labels and its two toggle rows in dashboardActivity fields, marks
 * the current time format and temperature unit as activated, and shows the popup near the bottom
 * right. The toggle listeners it attaches later read those same activity fields, so the fields
 * must be assigned before any toggle can be clicked.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StyleResources;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class SettingsPopupClickListener implements View.OnClickListener
{
    final DashboardIceActivity dashboardActivity;

    SettingsPopupClickListener(DashboardIceActivity activity)
    {
        dashboardActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // inflate the settings popup layout
        LayoutInflater li = (LayoutInflater) dashboardActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the popup root's layout params from XML are ignored; its size comes
        // from the WRAP_CONTENT values below.
        View inflatedView = li.inflate(LayoutResources.settings_popup_layout, null);

        // set the correctly themed background for the popup
        inflatedView.findViewById(ResourceIds.settingsPopup_main).setBackgroundDrawable(dashboardActivity.themeHelper.sectionRoundedDrawable(dashboardActivity.context));

        // initialize the Popup Window class
        dashboardActivity.settingsPopup = new PopupWindow(inflatedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // initialize the TextViews for time labels ...
        dashboardActivity.time12Label = (TextViewPlus) inflatedView.findViewById(ResourceIds.settingsPopup_time12);
        dashboardActivity.time12Label.setTextColor(dashboardActivity.themeHelper.activatedTextColors(dashboardActivity.context));
        dashboardActivity.time12Label.setText(NumberFormatter.formatNumber(12L));
        // Exactly one of the two time labels ends up activated, since they get opposite values of
        // is24Hour; TimeFormatToggleListener relies on this when it flips both.
        dashboardActivity.time12Label.setActivated(!GlobalSettings.getInstance().is24Hour());

        dashboardActivity.time24Label = (TextViewPlus) inflatedView.findViewById(ResourceIds.settingsPopup_time24);
        dashboardActivity.time24Label.setTextColor(dashboardActivity.themeHelper.activatedTextColors(dashboardActivity.context));
        dashboardActivity.time24Label.setText(NumberFormatter.formatNumber(24L));
        dashboardActivity.time24Label.setActivated(GlobalSettings.getInstance().is24Hour());

        dashboardActivity.timeToggleLayout = (LinearLayout) inflatedView.findViewById(ResourceIds.settingsPopup_time);
        dashboardActivity.timeToggleLayout.setOnClickListener(new TimeFormatToggleListener(this));

        // initialize the TextViews for temperature label ...
        dashboardActivity.fahrenheitLabelView = (TextViewPlus) inflatedView.findViewById(ResourceIds.settingsPopup_tempf);
        dashboardActivity.fahrenheitLabelView.setTextColor(dashboardActivity.themeHelper.activatedTextColors(dashboardActivity.context));
        dashboardActivity.fahrenheitLabelView.setText(dashboardActivity.fahrenheitLabel);
        // Fahrenheit gets the negation of the value Celsius gets below, so exactly one unit is
        // activated; TemperatureUnitToggleListener flips both and saves Celsius's state as the
        // weatherUnit preference.
        dashboardActivity.fahrenheitLabelView.setActivated(!GlobalSettings.getInstance().getWeatherUnit(!dashboardActivity.weatherFragment.useFahrenheit));

        dashboardActivity.celsiusLabelView = (TextViewPlus) inflatedView.findViewById(ResourceIds.settingsPopup_tempc);
        dashboardActivity.celsiusLabelView.setTextColor(dashboardActivity.themeHelper.activatedTextColors(dashboardActivity.context));
        dashboardActivity.celsiusLabelView.setText(dashboardActivity.celsiusLabel);
        dashboardActivity.celsiusLabelView.setActivated(GlobalSettings.getInstance().getWeatherUnit(!dashboardActivity.weatherFragment.useFahrenheit));

        dashboardActivity.temperatureToggleLayout = (LinearLayout) inflatedView.findViewById(ResourceIds.settingsPopup_temp);
        dashboardActivity.temperatureToggleLayout.setOnClickListener(new TemperatureUnitToggleListener(this));

        // Both dimensions wrap the content, matching the sizes passed to the constructor.
        dashboardActivity.settingsPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the popup a non-null background; on older platform
        // versions, PopupWindow only closes on an outside touch or Back when it has one.
        dashboardActivity.settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        dashboardActivity.settingsPopup.setAnimationStyle(StyleResources.PopupAnimation);
        // Gravity BOTTOM|RIGHT makes 35 and 95 pixel offsets from the window's right and bottom
        // edges; settingsButton only supplies the window to attach to.
        dashboardActivity.settingsPopup.showAtLocation(dashboardActivity.settingsButton, Gravity.BOTTOM | Gravity.RIGHT, 35, 95);
    }
}
