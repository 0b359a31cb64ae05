/*
 * Loads all menu cards for the guest on a background thread and shows them in the owning
 * AllMenusFragment's list. doInBackground posts the guest id, current language and device name as
 * JSON to the GetAllMenuCards service and parses the reply into the fragment's sections.
 * onPostExecute then wraps the sections in a MixedListAdapter and hides the progress bar. The
 * fragment's sections field is written from the background thread before the UI thread reads it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.adapters.MixedListAdapter;
import com.tornelia.icedroidplus.core.domain.MenuSection;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.List;

class AllMenuCardsLoadTask extends AsyncTask
{
   final AllMenusFragment fragment;

   AllMenuCardsLoadTask(AllMenusFragment fragment) { this.fragment = fragment; }

   protected List loadMenuCards(Object[] params)
   {
      JsonBuilder post = new JsonBuilder();
      post.put("guestId", GuestUserInfo.getInstance().guestUserId);
      post.put("languageId", Language.getInstance().currentGuid(fragment.context));
      post.put("device", GlobalSettings.getInstance().deviceName);
      String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "IceService.asmx/GetAllMenuCards",
         post.toString());
      // Stays null when the post returns no response, so showMenuCards leaves the list and the
      // progress bar untouched.
      List result = null;

      if (response != null)
      {
         fragment.sections = MenuSection.parseMenus(response);
         result = fragment.sections;
      }

      return result;
   }

   protected void showMenuCards(List result)
   {
      // getActivity() is null once the fragment is detached, and the adapter needs that activity,
      // so the result is dropped then.
      if (result != null && fragment.getActivity() != null)
      {
         MixedListAdapter cards = new MixedListAdapter(fragment.getActivity(), result,
            fragment.weatherSelectionListener);
         fragment.sectionsList.setAdapter(cards);
         fragment.progressBar.setVisibility(View.GONE);
      }
   }

   @Override
   protected Object doInBackground(Object[] params) { return loadMenuCards(params); }

   @Override
   protected void onPostExecute(Object result) { showMenuCards((List) result); }
}
