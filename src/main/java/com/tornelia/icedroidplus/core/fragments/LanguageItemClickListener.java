package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener{

	LanguagesFragment fragment;

	LanguageItemClickListener(LanguagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView adapterView, View v, final int position, long id) {
		LanguageConfirmationDialogFragment dialog = new LanguageConfirmationDialogFragment();
		// The callback keeps the clicked position. After confirmation, it uses that position to
		// index appSettings.items.
		dialog.setConfirmationListener(new LanguageSelectionCallback(this,adapterView,position));

		dialog.show(fragment.getFragmentManager(), "LanguageConfirmationDialogFragment");
	}
}
