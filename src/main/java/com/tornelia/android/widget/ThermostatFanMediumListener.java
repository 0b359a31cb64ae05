/*
 * When its button becomes checked, sends the fan mode command with value medium through the
 * thermostat view; unchecking sends nothing, so only the newly selected option reports.
 */
package com.tornelia.android.widget;

import android.widget.CompoundButton;

class ThermostatFanMediumListener implements CompoundButton.OnCheckedChangeListener {
    final ThermostatView thermostat;

    ThermostatFanMediumListener(ThermostatView thermostat) {
        this.thermostat = thermostat;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.thermostat.sendThermostatCommand("thermFanMode", "medium");
        }
    }
}
