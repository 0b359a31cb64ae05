/*
 * When its button becomes checked, sends the fan mode command with value off through the
 * thermostat view; unchecking sends nothing, so only the newly selected option reports.
 */
package com.tornelia.android.widget;

import android.widget.CompoundButton;

class ThermostatFanOffListener implements CompoundButton.OnCheckedChangeListener {
    final ThermostatView thermostat;

    ThermostatFanOffListener(ThermostatView thermostat) {
        this.thermostat = thermostat;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.thermostat.sendThermostatCommand("thermFanMode", "off");
        }
    }
}
