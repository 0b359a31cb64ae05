/*
 * Applies an option picked in the options popup: only the matching upgrade is marked default, the
 * choice is shown on the anchor text and the popup closes.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.StringCallback;
import com.tornelia.icedroidplus.core.domain.StoreItemUpgrade;

/**
 * <p/>
 * {@link StringCallback} used for options selection from {@link OptionsPickerOpener}
 */
class OptionSelectListener implements StringCallback {

    final OptionsPickerOpener owner;

    OptionSelectListener(OptionsPickerOpener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        for (StoreItemUpgrade upgrade : owner.owner.storeItem.upgrades) {
            upgrade.isDefault = false;
        }

        // Relies on options and upgrades having one shared order; a result missing from options
        // gives index -1, and get throws.
        owner.owner.storeItem.upgrades.get(owner.options.indexOf(result)).isDefault = true;
        owner.anchorText.setText(result);

        owner.owner.unusedPopup.dismiss();
    }
}
