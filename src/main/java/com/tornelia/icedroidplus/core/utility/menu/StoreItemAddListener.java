/*
 * Click listener that opens a detail dialog for one store item. Each click logs the item name,
 * then shows StoreItemDetailDialogFragment through the activity's FragmentManager, passing the
 * item and its note as the title.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.fragments.StoreItemDetailDialogFragment;
import com.tornelia.icedroidplus.core.global.support.Logger;

public class StoreItemAddListener implements View.OnClickListener {
	private StoreItem item;
	private Activity activity;
	
	public StoreItemAddListener(Context context, StoreItem item) {
		// The context is cast to Activity right away, so a non-Activity context throws
		// ClassCastException when the listener is built, not when it is clicked.
		this.activity = (Activity) context;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Logger.debug("StoreItemAddListener", "clicked: " + item.itemName);
		Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putString("title", item.note);
        StoreItemDetailDialogFragment fragment = new StoreItemDetailDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), "StoreItemDetailDialogFragment");
	}
}
