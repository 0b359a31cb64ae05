/*
 * Loads upsell categories off the main thread for a StoreUpsellDialogFragment. doInBackground
 * posts a JSON request built from the language, the device name and the cart's order time. It
 * parses the reply into the fragment's shared categories list and removes categories already in
 * the cart. onPostExecute then fills the grid and swaps the progress bar for the content, or
 * closes the dialog when nothing is left.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.StoreCategory;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.Iterator;
import org.joda.time.DateTimeZone;

class LoadCategoriesTask extends AsyncTask {

    final StoreUpsellDialogFragment fragment;

    LoadCategoriesTask(StoreUpsellDialogFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JsonBuilder json = new JsonBuilder();
        json.put("languageId", Language.getInstance().currentGuid(this.fragment.context));
        json.put("device", GlobalSettings.getInstance().deviceName);
        // The cart's order time is converted to UTC and printed with a UTC formatter, so the
        // request carries UTC time whatever the device zone.
        json.put("dateTime", DateUtils.parseDateTime("EH:m:s").withZoneUTC().print(StoreIceActivity.cartManager.orderTime.withZone(DateTimeZone.UTC)));
        String categoriesResult = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + StoreIceActivity.storeType.getUpSellUrl(), json.toString());
        // A null reply leaves categories untouched, so onPostExecute sees the field's earlier
        // value, which on a new fragment is null and leads to closing.
        if (categoriesResult != null) {
            this.fragment.categories = StoreCategory.parseList(categoriesResult);
            Iterator iterator = StoreIceActivity.cartManager.getItems().iterator();

            // For each store item, drop the first category whose name matches it
            while (iterator.hasNext()) {
                StoreItem item = (StoreItem) iterator.next();
                Iterator menuIterator = this.fragment.categories.iterator();
                GenericMenu matchingMenu = null;
                while (menuIterator.hasNext()) {
                    GenericMenu menu = (GenericMenu) menuIterator.next();
                    if (item.category.equals(menu.menuName)) {
                        matchingMenu = menu;
                        break;
                    }
                }

                // When no category name matches, matchingMenu is still null here and remove is
                // given null.
                this.fragment.categories.remove(matchingMenu);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // getActivity() is null once the fragment is detached. The other two checks cover a failed
        // request and a cart that filtered out every category.
        if (this.fragment.getActivity() != null && this.fragment.categories != null && this.fragment.categories.size() > 0) {
            this.fragment.categoriesGrid.setAdapter(new MenuGridAdapter(this.fragment.getActivity(), this.fragment.categories));
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.contentLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.close();
        }

    }
}
