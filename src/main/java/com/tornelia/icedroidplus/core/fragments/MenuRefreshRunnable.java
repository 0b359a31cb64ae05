/*
 * Assigns SessionManager's current messages list to the fragment's menuItems by reference, then
 * redraws the menu through loadMenus.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.SessionManager;

class MenuRefreshRunnable implements Runnable{

	MenuDataListener listener;
	
	MenuRefreshRunnable(MenuDataListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.menuItems = SessionManager.getInstance().messages;
		listener.fragment.loadMenus();
	}
	
}
