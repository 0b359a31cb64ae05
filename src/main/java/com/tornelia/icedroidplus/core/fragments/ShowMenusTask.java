/*
 * Lets MenuLoader call showMenus through runOnUi after the menus load.
 */
package com.tornelia.icedroidplus.core.fragments;

class ShowMenusTask implements Runnable {
	final MenuLoader task;

	ShowMenusTask(MenuLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.showMenus();
	}
}
