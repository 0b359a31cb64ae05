/*
 * Applies a confirmed language choice. In the background it refetches home info and updates the
 * session user for the language at the callback's position in appSettings.items. Then, on the UI
 * thread, it restarts MainIceActivity with the current intent's extras.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.activities.BaseIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.domain.HomeInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.SessionManager;

class ApplyLanguageTask extends AsyncTask {

	LanguageSelectionCallback callback;
	
	ApplyLanguageTask(LanguageSelectionCallback callback){
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... objects){
		HomeInfo.getInstance().fetchHomeInfo(callback.parent.fragment.context,
                ((Language) callback.parent.fragment.appSettings.items.get(callback.position)).languageId);
        SessionManager.getInstance().updateSessionUser(callback.parent.fragment.context, 
                ((Language) callback.parent.fragment.appSettings.items.get(callback.position)).languageId);
        
        return null;
		
	}
	
	@Override
	protected void onPostExecute(Object result){
		((BaseIceActivity)callback.parent.fragment.getActivity()).clearBackStack();

		Intent intent = new Intent(callback.parent.fragment.getActivity(), MainIceActivity.class);
		intent.putExtras(callback.parent.fragment.getActivity().getIntent());
		callback.parent.fragment.getActivity().startActivity(intent);
		callback.parent.fragment.getActivity().finish();

	}
	
}
