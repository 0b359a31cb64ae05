/*
 * Each click lowers the thermostat view's shared target temperature by one, sends the new value as
 * a target temperature command, and shows it with a ºC or ºF suffix chosen by the metric setting;
 * for example, 21 becomes 20ºC.
 */
package com.tornelia.android.widget;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class ThermostatTempDownListener implements View.OnClickListener {
	final ThermostatView thermostat;

	ThermostatTempDownListener(ThermostatView thermostat) {
		this.thermostat = thermostat;
	}

	@Override
	public void onClick(View view) {
		thermostat.targetTemperature -= 1;
		thermostat.sendThermostatCommand("thermTargetTemp", Integer.toString(thermostat.targetTemperature));
		thermostat.temperatureText.setText(new StringBuilder()
			.append(Integer.toString(thermostat.targetTemperature))
			.append(GlobalSettings.getInstance().isWeatherUnitMetric() ? "ºC" : "ºF")
			.toString()
		);
	}
}
