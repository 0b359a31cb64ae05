package com.tornelia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Contains a linear layout that is faded when it is disabled.
 */
public class FadingLinearLayout extends LinearLayout {

	/**
	 * Default constructor.
	 * 
	 * @param context
	 *            The view context.
	 */
	public FadingLinearLayout(final Context context) {
		super(context);
	}

	/**
	 * Constructs a fading linear layout based on predefined attributes
	 * specified in XML.
	 * 
	 * @param context
	 *            The view context.
	 * @param attrs
	 *            XML attributes.
	 */
	public FadingLinearLayout(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructs a fading linear layout based on predefined attributes
	 * specified in XML.
	 * 
	 * @param context
	 *            The view context.
	 * @param attrs
	 *            XML attributes.
	 * @param defStyle
	 *            The style to apply.
	 */
	public FadingLinearLayout(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Only this view's enabled flag changes, and children keep their own. Because alpha
		// applies to the whole subtree, the children still fade to half opacity while disabled.
		setAlpha(enabled ? 1.0f : 0.5f);
	}
}
