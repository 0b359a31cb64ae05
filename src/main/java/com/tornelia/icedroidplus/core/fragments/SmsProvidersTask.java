/*
 * Fetches the list of SMS providers in the background, but only when the request type is available
 * and the legacy SMS field setting is on. It posts the current language id as JSON to the service
 * URL. When a response arrives, it stores the parsed NamedId list in the dialog's options and the
 * names, in the same order, in toOptions.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.NamedId;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

class SmsProvidersTask extends AsyncTask {
	final RequestDialogFragment fragment;
	SmsProvidersTask(RequestDialogFragment dialog) {
		fragment = dialog;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		if(fragment.requestType.isAvailable() && GlobalSettings.getInstance().smsFieldLegacy) {
			String providers;
			JsonBuilder smsParams = new JsonBuilder();
			smsParams.put("languageId", Language.getInstance().currentGuid(fragment.context));
			// A null response leaves options and toOptions unchanged.
			providers = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/getSMSProviders", smsParams.toString());
			if (providers != null){
				fragment.options = NamedId.parseList(providers);
				fragment.toOptions = new ArrayList<String>();
				
				for(NamedId option : (List<NamedId>)fragment.options)
					fragment.toOptions.add(option.name);
			}
		}
		// The task returns nothing, so its results reach the dialog only through the fields set
		// above.
		return null;
	}
}
