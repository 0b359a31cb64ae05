package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The Class TimePickerListView.
 */
public class TimePickerListView
extends ListView
{
	private Context context;
	OnTimePickerChangedListener changeListener;
	private Integer selectedValue = null;
	private boolean scrollEnabled = true;
	
	/**
	 * Instantiates a new time picker list view.
	 * 
	 * @param context the context
	 */
	public TimePickerListView(Context context)
	{
		super(context);
		this.context = context;
		initialize();
	}

	/**
	 * Instantiates a new time picker list view.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public TimePickerListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initialize();
	}
	
	/**
	 * Initialize.
	 */
	private void initialize()
	{
		setupScrollListener();
		setDivider(null);
	}
	
	/**
	 * Setup scroll listener.
	 */
	private void setupScrollListener()
	{
		this.setOnScrollListener(new TimePickerScrollListener(this));
	}

	/**
	 * The current value is the middle row, one below the first visible item. This pairs with
	 * setInitialTime's -1 and the scroll snap's +1.
	 */
	public String getCurrentValue()
	{
		return ((String) this.getAdapter().getItem(this.getFirstVisiblePosition()+1));
	}
	
	public void setInitialTime(int position)
	{
		// Selecting one position earlier puts the given position in the middle row.
		this.setSelection(position-1);
	}
	
	public void setOnTimePickerChangedListener(OnTimePickerChangedListener listener)
	{
		this.changeListener = listener;
	}
}
