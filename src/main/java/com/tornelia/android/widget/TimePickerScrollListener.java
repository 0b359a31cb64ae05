package com.tornelia.android.widget;

import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Snaps the list to the nearest item when scrolling stops and notifies the list's change listener.
 */

class TimePickerScrollListener
implements AbsListView.OnScrollListener
{
	final TimePickerListView listView;
	
	TimePickerScrollListener(TimePickerListView listView)
	{
		this.listView = listView;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// The cast assumes every row is a LinearLayout whose first child shows the selection.
		if(view != null && view.getChildCount() > 0)
		{
			for(int i=0; i<view.getChildCount(); i++)
			{
				((LinearLayout)view.getChildAt(i)).getChildAt(0).setSelected(false);
			}
		}
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			
			// Snaps to the item after the first visible one. An offset of a third of the height
			// places it in the middle band.
			view.smoothScrollToPositionFromTop(view.getFirstVisiblePosition()+1, (listView.getLayoutParams().height/3));
			if (listView.changeListener!=null)
			{
				// This fires right after the snap starts. getCurrentValue still reads
				// firstVisible+1, which is the item being snapped to.
				this.listView.changeListener.onTimeChanged();
			}
		}
	}
}
