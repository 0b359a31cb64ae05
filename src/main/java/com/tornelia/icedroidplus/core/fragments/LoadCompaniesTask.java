/*
 * Loads the companies that have events and then starts the first events load. onPreExecute hides
 * the list, shows the progress view and disables the date and company fields. doInBackground posts
 * the language, device and guest ids and parses the reply into fragment.companies and
 * companyNames. onPostExecute selects the first company and calls reloadEvents, or restores the
 * views when no usable list came back.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.MenuItem;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

class LoadCompaniesTask extends AsyncTask<Object, Object, Boolean> {
    final DailyEventsFragment fragment;

    LoadCompaniesTask(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Runs on the background thread and writes companies and companyNames there, before
     * onPostExecute reads them on the UI thread; a null response returns false and leaves both
     * fields unchanged.
     */
    protected Boolean loadCompanies(Object... objects)
    {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
        jsonBuilder.put("device", GlobalSettings.getInstance().deviceName);
        jsonBuilder.put("guestID", GuestUserInfo.getInstance().guestUserId);

        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSDailyEvent.asmx/getCompaniesHavingEvents", jsonBuilder.toString());
        if (response != null)
        {
            fragment.companies = MenuItem.parseList(response);

            //convert the menu items to a strings list
            fragment.companyNames = new ArrayList<String>();
            // companyNames is built in the same order, so index i names companies.get(i).
            for (MenuItem menuItem : (List<MenuItem>) fragment.companies)
            {
                fragment.companyNames.add(menuItem.menuName);
            }

            return true;
        }

        return false;
    }

    protected void onCompaniesLoaded(Boolean success)
    {
        // On failure or an empty list, no events load starts, so the state set in onPreExecute is
        // restored here.
        if (success && fragment.companies.size() > 0) {
            //load the events
            fragment.selectedCompany = (MenuItem) fragment.companies.get(0);
            // This branch does not restore the progress view or re-enable the fields.
            fragment.reloadEvents();
        } else {
            fragment.filterProgress.setVisibility(View.GONE);
            fragment.eventsList.setVisibility(View.VISIBLE);
            // After a failure, the fields stay disabled unless an earlier load already chose a
            // company.
            boolean canFilter = fragment.selectedCompany != null;
            fragment.dateView.setEnabled(canFilter);
            fragment.companyView.setEnabled(canFilter);
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadCompanies(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCompaniesLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the list is hidden and the filters are
        // locked while the request is in flight.
        fragment.eventsList.setVisibility(View.GONE);
        fragment.filterProgress.setVisibility(View.VISIBLE);
        fragment.dateView.setEnabled(false);
        fragment.companyView.setEnabled(false);
    }
}
