package com.tornelia.icedroidplus.core.utility.menu;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * Button listener for the phone "video not supported" alert. A click only dismisses that alert and
 * does nothing else.
 */
class VideoDismissListenerB implements View.OnClickListener
{
	final MenuClickListener outer;
	final IceAlertDialog dialog;

	/**
	 * A click listener that dismisses the dialog.
	 */
	VideoDismissListenerB(MenuClickListener outer,IceAlertDialog dialog)
	{
		this.outer = outer;
		this.dialog = dialog;
	}

	/**
	 * Handle the click event to dismiss the dialog.
	 */
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
