package com.tornelia.icedroidplus.core.utility.menu;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

/**
 * Set on fragments shown with factor 3. It reads outer.scaledListener at call time, so when that
 * is null the call is simply dropped.
 */
class FloatingDialogListener implements OnWeatherSelectedListener
{
	final MenuClickListener outer;
	
	/**
	 * Forwards to the outer scaled listener.
	 */
	FloatingDialogListener(MenuClickListener outer)
	{
		this.outer = outer;
	}

	/**
	 * Passes the call on to the outer scaled listener, if any.
	 */
	@Override
	public void onWeatherSelected(BaseIceFragment fragment, String title, String imageUrl, float factor)
	{
		if (outer.scaledListener != null){
			outer.scaledListener.onWeatherSelected(fragment, title, imageUrl, factor);
		}
	}
}
