/*
 * Passes SessionManager state callbacks on to MainMenuFragment. Only a change to visible has any
 * effect: it hands a MenuRefreshRunnable to the fragment's runOnUi. Refresh, error-code and
 * enabled changes are ignored.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

class MenuDataListener implements StateCallback{

		MainMenuFragment fragment;

		MenuDataListener(MainMenuFragment fragment){
			this.fragment = fragment;
		}
		
		@Override
		public void onStateChanged(boolean refreshing){}

		@Override
		public void onStateChangedWithCode(boolean refreshing,int errorCode){}

		@Override
		public void onEnabledChanged(boolean enabled){}

		@Override
		public void onVisibleChanged(boolean visible){
			if(visible){
				fragment.runOnUi(new MenuRefreshRunnable(this));        
			}
		}
		
	}
