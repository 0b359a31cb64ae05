package com.tornelia.android.widget;

import android.view.View;
import android.widget.AdapterView;

import org.joda.time.DateTime;

class DatePickerItemClickListener
implements AdapterView.OnItemClickListener
{
	private final DatePicker picker;
	
	DatePickerItemClickListener(DatePicker picker)
	{
		this.picker = picker;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks are ignored unless the item's getMillis() is at least today's. Otherwise, only the
		// clicked cell stays activated.
		if(((DateTime) parent.getItemAtPosition(position)).getMillis() >= picker.today.getMillis())
		{
			for(int i=0; i<parent.getChildCount(); i++)
			{
				//clear the activated state of every visible child
				parent.getChildAt(i).setActivated(false);
			}
			picker.selectedDate = (DateTime) parent.getItemAtPosition(position);
			view.setActivated(true);
			// The listener is optional, and selectedDate is updated either way.
			if(picker.dateListener != null)
			{
				picker.dateListener.onAction();
			}
		}
	}
}
