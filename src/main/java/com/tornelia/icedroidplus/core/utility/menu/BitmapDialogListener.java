package com.tornelia.icedroidplus.core.utility.menu;

import android.graphics.Bitmap;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnBitmapLoadedListener;

/**
 * Set on phone card fragments by showCard. It reads outer.bitmapListener at call time, so when
 * that is null the bitmap is dropped.
 */
class BitmapDialogListener implements OnBitmapLoadedListener
{
	final MenuClickListener outer;
	
	/**
	 * Forwards to the outer bitmap listener.
	 */
	BitmapDialogListener(MenuClickListener outer)
	{
		this.outer = outer;
	}

	/**
	 * Passes the loaded bitmap on to the outer bitmap listener, if any.
	 */
	@Override
	public void onBitmapLoaded(BaseIceFragment fragment, Bitmap bitmap)
	{
		if (outer.bitmapListener != null){
			outer.bitmapListener.onBitmapLoaded(fragment, bitmap);
		}
	}
}
