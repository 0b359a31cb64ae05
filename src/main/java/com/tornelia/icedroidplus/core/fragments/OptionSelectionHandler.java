package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.ResourceIds;

/**
 * Redraws the tapped option row: resets the field background from the theme, shows the new summary
 * from getSelectedModifierNames and hides the row's error.
 */
class OptionSelectionHandler implements Refreshable {
	final OptionSetClickListener parent;

	OptionSelectionHandler(OptionSetClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void refresh() {
		TextViewPlus fieldView = (TextViewPlus) parent.rowView
				.findViewById(ResourceIds.storeoptionsetfield_field);
		TextViewPlus errorView = (TextViewPlus) parent.rowView
				.findViewById(ResourceIds.storeoptionsetfield_error);
		fieldView.setBackgroundDrawable(parent.fragment.styles
				.checkedCornerDrawable(parent.fragment.context));
		fieldView.setText(parent.fragment.getSelectedModifierNames(
				parent.index));
		errorView.setVisibility(View.GONE);
	}
}
