/*
 * When the power Off button becomes checked, sends the enable command with value off through the
 * thermostat view; unchecking sends nothing, so only the newly checked button reports.
 */
package com.tornelia.android.widget;

import android.widget.CompoundButton;

class ThermostatPowerOffListener implements CompoundButton.OnCheckedChangeListener {
    final ThermostatView thermostat;

    ThermostatPowerOffListener(ThermostatView thermostat) {
        this.thermostat = thermostat;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.thermostat.sendThermostatCommand("thermEnable", "off");
        }
    }
}
