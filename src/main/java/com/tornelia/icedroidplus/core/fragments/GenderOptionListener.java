/*
 * Handles a choice from the gender list. The chosen label is compared with three localized labels
 * to store a one-letter code in extraText, and is then shown on the anchor view before the popup
 * closes.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.StringCallback;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class GenderOptionListener implements StringCallback {
	final GenderPickerClickListener parent;

	GenderOptionListener(GenderPickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(String selection) {
		// A selection that matches none of the labels leaves extraText unchanged but still sets
		// the anchor text and closes the popup.
		if (selection.equals(LocalizedText.getText("stores",
				"genderMaleLabel"))) {
			parent.fragment.extraText = "M";
		} else if (selection.equals(LocalizedText.getText(
				"stores", "genderFemaleLabel"))) {
			parent.fragment.extraText = "F";
		} else if (selection.equals(LocalizedText.getText(
				"stores", "genderNoPreferenceLabel"))) {
			parent.fragment.extraText = "N";
		}
		parent.anchorView.setText(selection);
		parent.fragment.unusedPopup.dismiss();
	}
}
