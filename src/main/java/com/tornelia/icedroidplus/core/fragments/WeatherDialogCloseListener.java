/*
 * Closes the weather dialog by first removing its embedded weather fragment in a committed
 * transaction, then dismissing the dialog itself.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.view.View;

class WeatherDialogCloseListener implements View.OnClickListener
{
	WeatherDialogCloseListener(final WeatherDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	final WeatherDialogFragment dialog;
	@Override
    public void onClick(View v)
    {
		FragmentTransaction transaction = dialog.getFragmentManager().beginTransaction();
		transaction.remove(dialog.weatherFragment);
		transaction.commit();
		
	    dialog.dismiss();
    }

}
