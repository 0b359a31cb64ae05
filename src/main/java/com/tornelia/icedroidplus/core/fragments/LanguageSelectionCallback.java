/*
 * Applies a confirmed language pick. It resets Language, marks only the chosen row's check as
 * activated, and stores the chosen languageId under the "language" preference. It then starts
 * SaveLanguageTask and ApplyLanguageTask. A false result does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.global.domain.Language;

class LanguageSelectionCallback implements ConfirmationListener{

	LanguageItemClickListener parent;
	AdapterView adapterView;
	int position;
	
	LanguageSelectionCallback(LanguageItemClickListener parent,AdapterView adapterView,int position){
		this.parent = parent;
		this.adapterView = adapterView;
		this.position = position;
	}
	
	@Override
	public void onResult(boolean proceed) {
		if(proceed){
			Language.reset();
			// Only visible rows are children, so child x stands for adapter position x +
			// firstVisiblePosition. With rows 5 onward visible and position 7, child 2 is
			// activated.
			for(int x = 0; x < adapterView.getChildCount(); x++){
				if(x + adapterView.getFirstVisiblePosition() != position){
					adapterView.getChildAt(x).findViewById(ResourceIds.check).setActivated(false);
				}else{
					adapterView.getChildAt(x).findViewById(ResourceIds.check).setActivated(true);
				}
			}

			PreferenceStore.setStringPreference(parent.fragment.context, "language", ((Language) parent.fragment.appSettings.items.get(position)).languageId);

			final SaveLanguageTask saveLoadTask = new SaveLanguageTask(this);
			// Both tasks are started back to back on the thread pool executor, so they can run at
			// the same time and finish in either order.
			saveLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			final ApplyLanguageTask applyLoadTask = new ApplyLanguageTask(this);
			applyLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
}
