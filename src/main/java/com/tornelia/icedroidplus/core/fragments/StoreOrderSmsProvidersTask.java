/*
 * Loads the SMS provider list for the current language in the background and fills the fragment's
 * providers and their names in options, in the same order. The provider control is enabled only
 * after a list has been loaded.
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

class StoreOrderSmsProvidersTask extends AsyncTask {

    final StoreOrderDialogFragment fragment;

    StoreOrderSmsProvidersTask(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The request carries only the language id returned by currentGuid for the fragment's
        // context.
        JsonBuilder json = new JsonBuilder();
        json.put("languageId", Language.getInstance().currentGuid(fragment.context));
        String result = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/getSMSProviders", json.toString());
        // When the request gives no response, providers and options are left as they were.
        if (result != null) {
            fragment.providers = NamedId.parseList(result);
            fragment.options = new ArrayList<String>();
            // Each provider's name goes into options at the same index as in providers, so a
            // picked index maps back to its provider.
            for (NamedId providerId : (List<NamedId>) fragment.providers) {
                fragment.options.add(providerId.name);
            }
        }
        // The result is taken from the fragment fields, so nothing is returned.
        return null;
    }

    @Override
    protected void onPostExecute(Object value) {
        // Runs on the main thread; the provider control stays as it was when no list has been
        // loaded.
        if (fragment.providers != null) {
            fragment.provider.setEnabled(true);
        }
    }
}
