/*
 * Dialog callback that finishes StoreCartManager.addItem once the guest picks a date and time:
 * only then is the item added and listeners notified.
 */
package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.fragments.ValueSelectionCallback;
import com.tornelia.icedroidplus.core.global.support.Logger;

class ItemDateTimeSelectionListener implements ValueSelectionCallback {
    final StoreItem item;
    final StoreCartManager cartManager;

    ItemDateTimeSelectionListener(StoreCartManager manager, final StoreItem item) {
        cartManager = manager;
        this.item = item;
    }

    @Override
    public void onValuesSelected(String date, String time) {
        Logger.debug("IceStoreCartManager", "date/time selected: " + date + " " + time);
        // The date and time strings are joined with a space and parsed with the manager's
        // timeFormatter, so the dialog must produce text in that 12- or 24-hour pattern. Unlike
        // addItem, orderTime is not shifted when leadTime grows, because the chosen time stands as
        // picked.
        cartManager.orderTime = cartManager.timeFormatter.parseDateTime(date + " " + time);
        if (item.leadTime > cartManager.leadTime) {
            cartManager.leadTime = item.leadTime;
        }
        cartManager.items.add(item);
        cartManager.notifyItemChanged(item, true);
    }
}
