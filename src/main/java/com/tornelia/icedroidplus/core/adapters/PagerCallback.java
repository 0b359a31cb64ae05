/*
 * Relays weather selections from a SubmenuGridFragment page to the listener of the
 * GridPagerAdapter that built it.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

class PagerCallback implements OnWeatherSelectedListener
{
	final GridPagerAdapter owner;

	PagerCallback( GridPagerAdapter owner )
	{
		this.owner = owner;
	}

	@Override
	public void onWeatherSelected( BaseIceFragment caller, String menuID, String menuName, float menuSize )
	{
		// The listener is read when the event fires, so a null listener simply drops the
		// selection.
		if ( owner.listener != null ) owner.listener.onWeatherSelected( caller, menuID, menuName, menuSize );
	}
}
