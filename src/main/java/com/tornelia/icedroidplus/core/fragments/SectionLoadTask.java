/*
 * Fetches an information page's content for InfoFragment off the main thread. onPreExecute shows
 * the progress bar, doInBackground posts the request and parses the answer into the fragment's
 * fields, and onPostExecute hides the progress bar and shows either the content or the no-data
 * text.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.GenericInformation;
import com.tornelia.icedroidplus.core.domain.GenericSubSection;
import com.tornelia.icedroidplus.core.domain.RestaurantSubSection;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class SectionLoadTask extends AsyncTask<Object, Object, Boolean>
{
    final InfoFragment fragment;

    SectionLoadTask(InfoFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Both branches post languageId and device to icsUrl plus the fragment's url. Section mode
     * also sends the id, under restaurantId for dining pages and sectionId otherwise, and parses a
     * restaurant or generic sub-section. The image URL is taken from the parsed data, extra-large
     * on tablets and large otherwise. A null response returns false and leaves the fields as they
     * were.
     */
    protected Boolean loadSection(Object... params)
    {
        if (fragment.useSections)
        {
            JsonBuilder request = new JsonBuilder();
            request.put("languageId", Language.getInstance().currentGuid(fragment.context));
            request.put("device", GlobalSettings.getInstance().deviceName);
            if (fragment.forDining)
                request.put("restaurantId", fragment.sectionId);
            else
                request.put("sectionId", fragment.sectionId);
            String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + fragment.url, request.toString());
            if (response != null)
            {
                fragment.subSection = (fragment.forDining) ? RestaurantSubSection.parseRestaurant(response) : GenericSubSection.parse(response);
                fragment.imageUrl = (HttpUtility.isTablet(fragment.getActivity())) ? fragment.subSection.backgroundImageXLarge : fragment.subSection.backgroundImageLarge;
                return true;
            }
        }
        else
        {
            JsonBuilder request = new JsonBuilder();
            request.put("languageId", Language.getInstance().currentGuid(fragment.context));
            request.put("device", GlobalSettings.getInstance().deviceName);
            String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + fragment.url, request.toString());
            if (response != null)
            {
                fragment.generalSection = GenericInformation.parse(response);
                fragment.imageUrl = (HttpUtility.isTablet(fragment.getActivity())) ? fragment.generalSection.xLargeImage : fragment.generalSection.largeImage;
                return true;
            }
        }

        return false;
    }

    protected void onLoadFinished(Boolean result)
    {
        fragment.progressBar.setVisibility(android.view.View.GONE);

        // True means the matching field was assigned, so showContent can dereference it.
        if (result)
            fragment.showContent();
        else
            fragment.noDataView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(Object... params)
    {
        return loadSection(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        onLoadFinished(result);
    }

    @Override
    protected void onPreExecute()
    {
        // Stays visible while the request runs; onLoadFinished hides it on both outcomes.
        fragment.progressBar.setVisibility(android.view.View.VISIBLE);
    }
}
