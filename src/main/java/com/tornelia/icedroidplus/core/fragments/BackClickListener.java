/*
 * Handles the back button shown on phones by removing the fragment tagged LanguagesFragment in one
 * committed transaction.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	LanguagesFragment fragment;

	BackClickListener(LanguagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentManager manager = this.fragment.getFragmentManager();
		FragmentTransaction ft  = manager.beginTransaction();
		// The fragment is found by tag, not through the held reference, so it must have been added
		// under exactly this tag.
		Fragment languages = manager.findFragmentByTag("LanguagesFragment");
		ft.remove(languages);
		ft.commit();
	}
}
