/*
 * Fetches the items of the dialog's category on a background thread and then shows them in the
 * dialog's grid. doInBackground posts a JSON request with the current language, the category's
 * menuId and the cart's order time, parses the response into dialog.items and stamps each item
 * with category fields. onPostExecute, on the UI thread, installs the adapter and swaps the
 * progress bar for the content.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.adapters.StoreItemAdapter;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.List;

class LoadItemsTask extends AsyncTask {
    final StoreCategoryItemsDialogFragment dialog;


    LoadItemsTask(StoreCategoryItemsDialogFragment storeCategoryItemsDialogFragment) {
        super();
        this.dialog = storeCategoryItemsDialogFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JsonBuilder json = new JsonBuilder();
        json.put("languageId", Language.getInstance().currentGuid(dialog.context));
        json.put("categoryId", dialog.category.menuId);
        // timeFormatter prints the order time in UTC with the dialog's fixed pattern.
        json.put("dateTime", dialog.timeFormatter.print(StoreIceActivity.cartManager.orderTime));
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + StoreIceActivity.storeType.getItemsByCategoryUrl(), json.toString());
        // On a null response dialog.items keeps its earlier value, and onPostExecute still builds
        // the adapter from it and reveals the content.
        if (response != null) {
            dialog.items = StoreItem.parseList(response, StoreIceActivity.storeType);
            // Every parsed item has its unit, alternateName and shortName overwritten from the
            // category and is marked enabled, whatever the response held.
            for (StoreItem item : (List<StoreItem>) dialog.items) {
                item.unit = dialog.category.menuId;
                item.alternateName = dialog.category.menuId;
                item.shortName = dialog.category.menuName;
                item.enabled = true;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object param) {
        // A null activity means the fragment was detached while loading, so its views are left
        // alone.
        if (dialog.getActivity() != null) {
            dialog.categoryItemsGrid.setAdapter(new StoreItemAdapter(dialog.getActivity(), dialog.items));
            dialog.progressBar.setVisibility(View.GONE);
            dialog.contentLayout.setVisibility(View.VISIBLE);
        }

    }
}
