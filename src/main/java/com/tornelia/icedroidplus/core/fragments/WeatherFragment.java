package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.WeatherForecast;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.model.WeatherCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Shows the current temperature and a row of daily forecasts. All displayed values share one unit,
 * and a unit change converts them together.
 */
public class WeatherFragment extends BaseIceFragment
{
    /**
     * Layout resource used for each forecast day. Zero means the default weather_forecast_item
     * layout is used.
     */
    public int forecastItemLayout;

    /**
     * Every element must be a WeatherViewHolder, because both conversion methods cast each one
     * without checking.
     */
    private List forecastItems;

    private TextViewPlus currentTempText, currentTempUnit, noDataText;
    private ImageView currentIcon;

    private LinearLayout contentLayout, daysLayout;

    private ProgressBar progressBar;

    /**
     * These are static, so labels set by updateLabels are shared by every instance.
     */
    public static String fahrenheitLabel = "\u00baF";
    public static String celsiusLabel = "\u00baC";

    com.tornelia.icedroidplus.core.domain.WeatherInfo weatherData;

    /**
     * Holds the value in whatever unit useFahrenheit says. Conversions rewrite it in place, so the
     * two must stay in step.
     */
    private double currentTemperature;
    public boolean useFahrenheit;

    /**
     * Converts only when the values are currently Fahrenheit, so a second call does not convert
     * twice. For example, 68 F becomes 20 C. The label and flag are set either way.
     */
    private void convertToCelsius()
    {
        //Convert Fahrenheit to Celsius
        if (useFahrenheit)
        {
            //TO CELSIUS = (F - 32) x 5/9
            currentTemperature = (currentTemperature - 32) * 5.0 / 9.0;
            // The int cast truncates toward zero, so 20.6 shows as 20 and -0.5 shows as 0.
            currentTempText.setText(NumberFormatter.formatNumber((int) currentTemperature));

            for (Object element : forecastItems)
            {
                WeatherViewHolder si = (WeatherViewHolder) element;

                si.minTemp = (si.minTemp - 32) * 5.0 / 9.0;
                si.maxTemp = (si.maxTemp - 32) * 5.0 / 9.0;

                si.minTempView.setText(NumberFormatter.formatNumber((int) si.minTemp) + "\u00ba");
                si.maxTempView.setText(NumberFormatter.formatNumber((int) si.maxTemp) + "\u00ba");
            }
        }

        currentTempUnit.setText(celsiusLabel);

        useFahrenheit = false;
    }

    /**
     * Mirror of convertToCelsius: 20 C becomes 68 F, and repeated calls leave values unchanged.
     */
    private void convertToFahrenheit()
    {
        //Convert Celsius to Fahrenheit
        if (!useFahrenheit)
        {
            //TO FAHRENHEIT = (C * 9/5) + 32
            currentTemperature = (currentTemperature * 9.0 / 5.0) + 32;
            currentTempText.setText(NumberFormatter.formatNumber((int) currentTemperature));

            for (Object element : forecastItems)
            {
                WeatherViewHolder si = (WeatherViewHolder) element;

                si.minTemp = (si.minTemp * 9.0 / 5.0) + 32;
                si.maxTemp = (si.maxTemp * 9.0 / 5.0) + 32;

                si.minTempView.setText(NumberFormatter.formatNumber((int) si.minTemp) + "\u00ba");
                si.maxTempView.setText(NumberFormatter.formatNumber((int) si.maxTemp) + "\u00ba");
            }
        }

        currentTempUnit.setText(fahrenheitLabel);

        useFahrenheit = true;
    }

    /**
     * Touches views, so it must run on the UI thread. Any failure while filling shows the no-data
     * text instead of the content.
     */
    final void populateWeather()
    {
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        if (weatherData != null)
        {
            try
            {
                // parseDouble throws on null or non-numeric text, which sends the whole load to
                // the catch block.
                currentTemperature = Double.parseDouble(weatherData.currentTemp);
                currentTempText.setText(NumberFormatter.formatNumber((int) currentTemperature));

                // The flag must match the incoming data before setTemperatureUnit runs below,
                // since conversions act only when the unit differs.
                if (weatherData.scale.equalsIgnoreCase("F"))
                    useFahrenheit = true;
                else
                    useFahrenheit = false;

                currentIcon.setImageResource(WeatherCondition.iconForDescription(weatherData.secondaryText));

                LayoutInflater dayInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The pattern gives weekday and day of month, for example "Mon 5", shown
                // upper-cased as "MON 5".
                SimpleDateFormat dayFormat = DateUtils.createDateFormat("EEE d");
                DateTime currentDate = DateUtils.now();

                // Clears earlier day views so a reload does not append a second row.
                daysLayout.removeAllViews();

                // Zero width with weight 1 gives each day an equal share of the row.
                LinearLayout.LayoutParams dayParams =
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

                for (WeatherForecast forecast : (List<WeatherForecast>) weatherData.dayWeathers)
                {
                    WeatherViewHolder item = new WeatherViewHolder(this);

                    View dayView = dayInflater
                            .inflate(forecastItemLayout != 0 ? forecastItemLayout :
                                    LayoutResources.weather_forecast_item, null);

                    ((TextViewPlus) dayView.findViewById(ResourceIds.weatherforecastitem_day))
                            .setText(DateUtils.formatDateTimeWithFormat(currentDate, dayFormat).toUpperCase());

                    ((ImageView) dayView.findViewById(ResourceIds.weatherforecastitem_image))
                            .setImageResource(WeatherCondition.iconForDescription(forecast.weatherType));

                    item.minTemp = Double.parseDouble(forecast.maxTemp);
                    item.minTempView = (TextViewPlus) dayView.findViewById(ResourceIds.weatherforecastitem_high);
                    item.minTempView.setText(NumberFormatter.formatNumber((int) item.minTemp) + "\u00ba");

                    item.maxTemp = Double.parseDouble(forecast.minTemp);
                    item.maxTempView = (TextViewPlus) dayView.findViewById(ResourceIds.weatherforecastitem_low);
                    item.maxTempView.setText(NumberFormatter.formatNumber((int) item.maxTemp) + "\u00ba");

                    // The holder is kept so later unit changes can rewrite this day's text.
                    forecastItems.add(item);
                    daysLayout.addView(dayView, dayParams);
                    currentDate = currentDate.plusDays(1);
                }

                contentLayout.setVisibility(View.VISIBLE);

                // Runs after every holder exists so the conversion reaches all forecast rows.
                setTemperatureUnit(GlobalSettings.getInstance().isWeatherUnitMetric());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                noDataText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * forecastItems is created here, so populateWeather and the conversions depend on bindViews
     * having run.
     */
    @Override
    public void bindViews()
    {
        currentTempText = (TextViewPlus) rootView.findViewById(ResourceIds.weather_currenttemptext);
        currentTempUnit = (TextViewPlus) rootView.findViewById(ResourceIds.weather_currenttempunit);
        currentIcon = (ImageView) rootView.findViewById(ResourceIds.weather_currenticon);

        contentLayout = (LinearLayout) rootView.findViewById(ResourceIds.weather_content);
        daysLayout = (LinearLayout) rootView.findViewById(ResourceIds.weather_layoutdays);

        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.weather_progress);

        noDataText = (TextViewPlus) rootView.findViewById(ResourceIds.weather_nodata);

        forecastItems = new ArrayList();
    }

    /**
     * Does nothing until weather data exists, as there are no values to convert.
     */
    public void setTemperatureUnit(boolean isImperial)
    {
        if (weatherData != null)
        {
            if (isImperial)
                convertToCelsius();
            else
                convertToFahrenheit();
        }
    }

    /**
     * Reapplies the unit after relabelling so the newly localized unit label is shown.
     */
    @Override
    public void updateLabels()
    {
        noDataText.setText(LocalizedText.getText("dashboard", "weatherNoDataText"));

        celsiusLabel = LocalizedText.getText("settings", "temperatureCelsiusLabel");
        fahrenheitLabel = LocalizedText.getText("settings", "temperatureFahrenheitLabel");

        setTemperatureUnit(GlobalSettings.getInstance().isWeatherUnitMetric());
    }

    /**
     * The shared thread pool lets this load run alongside other AsyncTasks instead of queueing on
     * the serial executor.
     */
    public void loadWeather()
    {
        new WeatherLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // inflateLayout returns null and removes the fragment when no icsUrl is set. rootView then
        // keeps its earlier value.
        super.inflateLayout(inflater, container, LayoutResources.weather_fragment_layout);

        return rootView;
    }
}
