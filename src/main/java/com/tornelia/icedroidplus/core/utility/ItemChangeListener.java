/*
 * Callback for cart changes; the item is null when the whole cart is cleared.
 */
package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.domain.StoreItem;

public interface ItemChangeListener {
    void onItemChanged(final StoreItem item, boolean added);
}
