package com.tornelia.icedroidplus.core.utility.menu;

import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.fragments.Refreshable;

/**
 * Callback the pin dialog calls after a correct pin. refresh opens the menu item directly, so the pin check is
 * not repeated.
 */
class PinConfirmListener implements Refreshable
{
	final MenuClickListener outer;
	final GenericMenu menu;

	/**
	 * Handles the menu item once the pin dialog is done.
	 */
	PinConfirmListener(MenuClickListener outer, GenericMenu menu)
	{
		this.outer = outer;
		this.menu = menu;
	}

	/**
	 * On refresh handle the menu item.
	 */
	@Override
	public void refresh()
	{
		outer.onMenuSelected(menu);
	}
}
