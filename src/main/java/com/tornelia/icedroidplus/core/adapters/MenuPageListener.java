/*
 * Relays weather selections from a menu grid page to the listener held by the owning pager
 * adapter, reading that field anew on each call.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

class MenuPageListener implements OnWeatherSelectedListener {
	
	final MenuPagerAdapter pagerAdapter;
	
	MenuPageListener(MenuPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onWeatherSelected(BaseIceFragment fragment, String menuGuid, String linkValue,
	        float pixelLocation) {
		// With no listener set on the pager adapter, the selection is dropped silently.
		if (pagerAdapter.listener != null) {
			pagerAdapter.listener.onWeatherSelected(fragment, menuGuid, linkValue, pixelLocation);
		}
	}	
}
