/*
 * Loads the localized text for the language at the callback's position in appSettings.items on a
 * background thread. It has no onPostExecute, so nothing runs on the UI thread when it finishes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class SaveLanguageTask extends AsyncTask {

	LanguageSelectionCallback callback;
	
	SaveLanguageTask(LanguageSelectionCallback callback){
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object... objects){
		LocalizedText.load(callback.parent.fragment.context, 
                ((Language) callback.parent.fragment.appSettings.items.get(callback.position)).languageId);
        
		return null;

	}
	
}
