/*
 * Loads a store's order service information in the background and then passes its lead time to the
 * cart manager on the UI thread. The request carries the current language and, for custom stores
 * only, the main menu ID, and is posted to the URL of the activity's store type.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.domain.StoreInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.model.StoreType;

/**
 * The task for loading the service information for a store's services.
 */
class StoreLoadTask extends AsyncTask {
    final StoreIceActivity activity;

    StoreLoadTask(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("languageId", Language.getInstance().currentGuid(activity.context));
        if (activity.storeType.equals(StoreType.CUSTOM)) {
            // Only custom stores send a main menu ID; other store types are identified by their
            // URL alone.
            jsonBuilder.put("mainMenuId", activity.menuId);
        }
        String result = HttpUtility.postJson(GlobalSettings
                .getInstance().icsUrl + activity.storeType.getStoreUrl(), jsonBuilder.toString());

        // When the request returns null, the activity keeps whatever order service it held before.
        if (result != null) {
            activity.orderService = StoreInfo.parse(result);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Both checks are needed: the parse may have left orderService null and the cart manager
        // may not exist.
        if (activity.orderService != null && activity.cartManager != null) {
            activity.cartManager.leadTime = activity.orderService.leadTime;
        }
    }
}
