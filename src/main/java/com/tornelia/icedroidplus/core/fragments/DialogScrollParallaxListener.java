/*
 * Moves the dialog's parallax view by half the scroll offset, so it trails the content.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.ScrollListener;

class DialogScrollParallaxListener implements ScrollListener
{
	DialogScrollParallaxListener(final BaseDialogFragment host)
	{
		this.host = host;
	}
	
	final BaseDialogFragment host;
	@Override
    public void onScrolled(IceScrollView view, int x, int y, int oldX, int oldY)
    {
	    // Integer division: a scroll y of 101 sets the view's y to 50.
	    host.parallaxView.setY(y/2);
    }

}
