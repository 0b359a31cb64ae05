/*
 * Refreshes the shared WeatherInfo off the main thread, then on the main thread shows the current
 * temperature in the activity's weatherQuickLaunch view, converted to the unit set in
 * GlobalSettings. If parsing or formatting fails, the view is hidden instead.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.WeatherInfo;
import com.tornelia.icedroidplus.core.fragments.WeatherFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class FetchAnnouncementsTask extends AsyncTask
{
  final MainIceActivity activity;

  FetchAnnouncementsTask(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  protected Object doInBackground(Object[] params) {
    // The result is unused; onPostExecute reads the refreshed values straight from the singleton.
    WeatherInfo.getInstance().refresh();
    return null;
  }

  @Override
  protected void onPostExecute(Object result)
  {
    try {
      // A null or non-numeric currentTemp, or a null scale, throws and ends in the catch. Example:
      // 68 F with metric set gives (68-32)*5/9 = 20 C; 20 C with imperial gives 68 F; the casts
      // cut fractions, so 21.7 shows as 21.
      double temperature = Double.parseDouble(WeatherInfo.getInstance().currentTemp);
      boolean isFahrenheit = WeatherInfo.getInstance().scale.equalsIgnoreCase("F");

      // Convert the reported temperature to the unit chosen in the settings.
      if ((GlobalSettings.getInstance().isWeatherUnitMetric()) && (isFahrenheit))
        this.activity.weatherQuickLaunch.setText(NumberFormatter.formatNumber((int)((temperature - 32.0D) * 5.0D / 9.0D)) + WeatherFragment.celsiusLabel);
      else if ((!GlobalSettings.getInstance().isWeatherUnitMetric()) && (!isFahrenheit))
        this.activity.weatherQuickLaunch.setText(NumberFormatter.formatNumber((int)(temperature * 9.0D / 5.0D + 32.0D)) + WeatherFragment.fahrenheitLabel);
      else if ((GlobalSettings.getInstance().isWeatherUnitMetric()) && (!isFahrenheit))
        this.activity.weatherQuickLaunch.setText(NumberFormatter.formatNumber((int)temperature) + WeatherFragment.celsiusLabel);
      else if ((!GlobalSettings.getInstance().isWeatherUnitMetric()) && (isFahrenheit)) {
        this.activity.weatherQuickLaunch.setText(NumberFormatter.formatNumber((int)temperature) + WeatherFragment.fahrenheitLabel);
      }
      // The four branches cover every pairing of the unit setting and the scale, so the text is
      // set before the view is shown.
      this.activity.weatherQuickLaunch.setVisibility(View.VISIBLE);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();

      this.activity.weatherQuickLaunch.setVisibility(View.GONE);
    }
  }
}
