package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.math.BigDecimal;

/**
 * The listener for when an item has been added to the shopping cart. Update the user interface to reflect the service
 * choice.
 */
class StoreItemAddedListener implements ItemChangeListener {
    final StoreIceActivity activity;

    StoreItemAddedListener(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(StoreItem item, boolean addition) {
        if(item != null) {
            if(addition) {
                // BigDecimal.compareTo returns 1 only when the total exceeds zero; free items get
                // the complimentary label.
                if(item.getTotalPrice().amount.compareTo(new BigDecimal(0)) == 1) {
                    activity.cartToast.setText("+ " + item.itemName + " - " + item.getTotalPrice().formatCurrency());
                } else {
                    activity.cartToast.setText("+ " + item.itemName + " - " + LocalizedText.getText("currency", "complimentaryItemLabel"));

                }
                // Fades the message in at once (the fade-out left a delay on the view's animator);
                // the listener then fades it out after a delay.
                activity.cartToast.animate().setListener(new StoreMessageFadeOutListener(this)).setStartDelay(0).alpha(1.0f);
            }
        }
        // The order count is refreshed on every change, removals and null items included.
        activity.orderButton.setText(LocalizedText.getText("stores", "orderLabel") + " (" + NumberFormatter.formatNumber(StoreIceActivity.cartManager.getTotalQuantity()) + ")");
    }
}
