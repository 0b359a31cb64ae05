/*
 * Opens the view-all screen by handing a new AllMenusFragment to the fragment's
 * weatherSelectionListener, with the localized view-all label as title, no image URL and alpha 1.
 * Without a listener the click does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class ViewAllClickListener implements View.OnClickListener{

		MainMenuFragment fragment;
		
		ViewAllClickListener(MainMenuFragment fragment){
			this.fragment = fragment;
		}
		
		@Override
		public void onClick(View v) {
			if(fragment.weatherSelectionListener != null){
				AllMenusFragment frag = new AllMenusFragment();
				frag.setWeatherSelectionListener(new ViewAllCallback(this));
				fragment.weatherSelectionListener.onWeatherSelected(frag,LocalizedText.getText("home","viewAllLabel"), null, 1f);
			}
		}
		
	}
