package com.tornelia.icedroidplus.core.utility.menu;

import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.GenericMenu;

/**
 * Menu click listener that can also be handed a menu directly, as the paywall does after a
 * successful upgrade.
 */
public interface ItemClickListener extends AdapterView.OnItemClickListener {

	/**
	 * Opens the given menu as if it had been clicked.
	 */
	void onMenuSelected(GenericMenu menu);
}
