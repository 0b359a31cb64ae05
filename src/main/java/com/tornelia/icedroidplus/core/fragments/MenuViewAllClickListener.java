/*
 * Opens the all-menus view through the menu fragment's weatherSelectionListener, titled with the
 * localized view-all label.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class MenuViewAllClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	MenuViewAllClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// display all menus
		if (fragment.weatherSelectionListener != null) {
			AllMenusFragment allMenu = new AllMenusFragment();
			allMenu.setWeatherSelectionListener(new SelectionForwarder(this));

			fragment.weatherSelectionListener.onWeatherSelected(allMenu, LocalizedText.getText("home", "viewAllLabel"), null, 1.0f);
		}
	}
}
