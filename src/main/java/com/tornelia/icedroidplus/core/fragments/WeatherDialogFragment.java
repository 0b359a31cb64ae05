/*
 * Shows the weather forecast as a dimmed, frameless dialog with a Celsius/Fahrenheit toggle and a
 * close button. onCreateView builds the content through the base class, which calls setupViews to
 * find the embedded weather fragment, start its loading and wire the buttons, then populateLabels
 * to set their text. onCreateView then adjusts the dialog window. The unit buttons pass a new
 * selection to the weather fragment through their listeners.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class WeatherDialogFragment extends BaseDialogFragment{

	private RadioButtonPlus celsiusButton;
	private RadioButtonPlus fahrenheitButton;
	private ImageButton closeButton;
	private TextViewPlus titleView;
	WeatherFragment weatherFragment;
	
	@Override
	protected void setupViews()
	{
		// The embedded fragment is looked up by id in this fragment's manager and must be present
		// there; its item layout is set before loadWeather so the forecast uses the large layout.
		weatherFragment = (WeatherFragment) getFragmentManager()
		        .findFragmentById(ResourceIds.weatherdialog_weatherfragment);
		weatherFragment.forecastItemLayout =  LayoutResources.weather_forecast_large_item;
		weatherFragment.loadWeather();
		closeButton = (ImageButton) contentView.findViewById(ResourceIds.weatherdialog_close);
		closeButton.setOnClickListener(new WeatherDialogCloseListener(this));
		titleView = (TextViewPlus) contentView.findViewById(ResourceIds.weatherdialog_title);
		celsiusButton = (RadioButtonPlus) contentView.findViewById(ResourceIds.weatherdialog_c);
		celsiusButton.setBackgroundDrawable(styles.leftActivatedSelector(context));
		celsiusButton.setTextColor(styles.checkedButtonColors(context));
		// Each button's checked state is set before its listener is attached, so restoring the
		// saved unit does not call setTemperatureUnit.
		celsiusButton.setChecked(GlobalSettings.getInstance().isWeatherUnitMetric());
		celsiusButton.setOnCheckedChangeListener(new CelsiusCheckListener(this));
		fahrenheitButton = (RadioButtonPlus) contentView.findViewById(ResourceIds.weatherdialog_f);
		fahrenheitButton.setBackgroundDrawable(styles.rightActivatedSelector(context));
		fahrenheitButton.setTextColor(styles.checkedButtonColors(context));
		fahrenheitButton.setChecked(!GlobalSettings.getInstance().isWeatherUnitMetric());
		fahrenheitButton.setOnCheckedChangeListener(new FahrenheitCheckListener(this));
	}
	@Override
	protected void populateLabels()
	{
		titleView.setText(LocalizedText.getText("dashboard", "weatherLabel"));
		// The unit labels come from the weather fragment, so setupViews must have assigned
		// weatherFragment first.
		celsiusButton.setText(weatherFragment.celsiusLabel);
		fahrenheitButton.setText(weatherFragment.fahrenheitLabel);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.createContentView(inflater, LayoutResources.weather_dialog_fragment_layout);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// A dim amount of 0.9 darkens most of the screen behind the dialog; with FLAG_DIM_BEHIND
		// and a transparent window background, only the layout itself is drawn over the dimmed
		// activity, and outside taps do not close it.
		params.dimAmount = 0.9f;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getDialog().setCanceledOnTouchOutside(false);
		contentView.setLayoutParams(params);
		getDialog().getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ));
		return contentView;
	}

}
