package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.SectionItemDetail;

class DetailCallback implements InfoDetailCallback {

	InfoDetailItemClickListener clickListener;
	int position;

	DetailCallback(InfoDetailItemClickListener clickListener, int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public void onAction() {
		// The detail is looked up again when the action fires, so it uses subSection.sectionItemDetails as
		// they are then, at the clicked position.
		clickListener.fragment.showRequestDialog(clickListener.fragment.subSection,
				((SectionItemDetail) clickListener.fragment.subSection.sectionItemDetails.get(position)).itemName);

	}
}
