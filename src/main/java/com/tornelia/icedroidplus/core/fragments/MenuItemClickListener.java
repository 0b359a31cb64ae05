/*
 * Reacts to a tap on a menu cell. The tapped GenericMenu becomes the fragment's selectedMenu, its
 * name goes to the title and pager, the content scrolls to the top, and that menu's items are
 * loaded in the background.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.GenericMenu;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final StoreItemsFragment parent;

	MenuItemClickListener(StoreItemsFragment parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView parentView, View view, int position,
			long id) {
		parent.selectedMenu = (GenericMenu) parentView
				.getItemAtPosition(position);
		parent.titleSwitcher.setText(parent.selectedMenu.menuName);
		parent.pagerAdapter.setSelection(parent.selectedMenu);
		parent.contentScroll.fullScroll(View.FOCUS_UP);
		parent.loadMenuItems(parent.selectedMenu);
	}
}
