/*
 * Re-enables a disabled MenuSectionFragment once the shared cart is empty, restoring full opacity
 * and its card background.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;

/**
 * Cart item remove listener.
 */
class MenuSectionStoreListener implements ItemChangeListener {
	final MenuSectionFragment section;
	
	MenuSectionStoreListener(MenuSectionFragment section) {
		this.section = section;
	}
	
	@Override
	public void onItemChanged(StoreItem item, boolean increased) {
		// disabled? and all items removed?
		if (StoreIceActivity.cartManager.getTotalQuantity() == 0 && !section.enabled) { 
			section.menuGrid.setAlpha(1.0f);
			section.enabled = true;

			if (HttpUtility.isTablet(section.getActivity())) {
				section.timeRangeView.setBackgroundDrawable(section.themeDrawables.cardGradient(section.context));
			} else {
				section.headerContainer.setBackgroundDrawable(section.themeDrawables.cardGradient(section.context));
			}
		}
	}
}
