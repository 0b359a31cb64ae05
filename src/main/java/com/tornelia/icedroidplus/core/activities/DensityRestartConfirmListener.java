/*
 * Handles Yes in the density warning dialog. It reads the current screen density from the build
 * property and writes back the opposite value.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class DensityRestartConfirmListener implements DialogInterface.OnClickListener
{
    final GlobalSettingsWarningClickListener parent;

    DensityRestartConfirmListener (GlobalSettingsWarningClickListener parent)
    {
        this.parent = parent;
    }

    public void onClick (DialogInterface dialogInterface, int i)
    {
        String density = HttpUtility.getBuildProp ("ro.sf.lcd_density");

        String lowDensity = HttpUtility.getLowDensity();

        // Toggle between the low and the high screen density.
        if (density.equals (HttpUtility.getLowDensity()))
        {
            density = HttpUtility.getHighDensity();

        } else
        {
            density = lowDensity;
        }

        // The write runs asynchronously, so this handler returns before the property is changed.
        HttpUtility.writeBuildPropAsync ("ro.sf.lcd_density", density);
    }
}
