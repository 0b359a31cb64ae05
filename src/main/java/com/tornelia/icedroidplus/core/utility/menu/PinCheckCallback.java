package com.tornelia.icedroidplus.core.utility.menu;

import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.fragments.Refreshable;

/**
 * Opens the stored item through onMenuSelected when refreshed, which happens after a correct PIN.
 */
class PinCheckCallback implements Refreshable {
    final SubmenuClickListener owner;
    final GenericMenu menu;

    PinCheckCallback(SubmenuClickListener owner, GenericMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void refresh() {
        owner.onMenuSelected(menu);
    }
}
