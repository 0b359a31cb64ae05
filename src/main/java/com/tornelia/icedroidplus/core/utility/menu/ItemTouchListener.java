package com.tornelia.icedroidplus.core.utility.menu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Touch listener for a menu grid cell. It gives the cell the TouchScaleListener press effect and
 * consumes the touch, so the grid does not see it; a release inside the cell is passed on to the
 * grid as a click on the given position.
 */
public class ItemTouchListener extends TouchScaleListener {

	private final AbsListView list;
	private final int position;

	public ItemTouchListener(AbsListView list, int position) {
		this.list = list;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		super.onTouch(view, event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& event.getX() >= 0 && event.getX() < view.getWidth()
				&& event.getY() >= 0 && event.getY() < view.getHeight()) {
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		return true;
	}
}
