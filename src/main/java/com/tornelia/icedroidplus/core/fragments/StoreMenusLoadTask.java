/*
 * Fetches the store's menus in the background and builds one section fragment per menu on the UI
 * thread. A cached non-empty list on the fragment is reused; otherwise the menus are posted for
 * with language, device and store-type fields, then parsed and cached. showMenus clears the
 * container, adds a host layout per menu and places a MenuSectionFragment in each through a single
 * transaction.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.StoreMenu;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.menu.StoreMenuItemClickListener;

import java.util.List;

class StoreMenusLoadTask extends AsyncTask
{

  final StoreMenusFragment fragment;

  StoreMenusLoadTask(StoreMenusFragment owner)
  {
    fragment = owner;
  }

  protected List fetchMenus(Object params[])
  {
    List menus;
    // A non-empty cached list skips the network entirely.
    if(fragment.menus != null && fragment.menus.size() != 0)
    {
      menus = fragment.menus;
    } else
    {
      JsonBuilder request = new JsonBuilder();
      request.put("languageId", Language.getInstance().currentGuid(fragment.context));
      request.put("device", GlobalSettings.getInstance().deviceName);
      // Laundry valet and spa stores add the guest id; custom stores add the activity's menu id as
      // the store id.
      if(StoreIceActivity.storeType.equals(StoreType.LAUNDRY_VALET) || StoreIceActivity.storeType.equals(StoreType.SPA))
        request.put("guestId", GuestUserInfo.getInstance().guestUserId);
      if(StoreIceActivity.storeType.equals(StoreType.CUSTOM))
        request.put("storeId", StoreIceActivity.menuId);
      String response = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append(StoreIceActivity.storeType.getAllMenusUrl()).toString(), request.toString());
      if(response != null)
      {
        fragment.menus = StoreMenu.parseList(response);
        menus = fragment.menus;
      } else
      {
        // A null response returns null, so showMenus adds no sections.
        menus = null;
      }
    }
    return menus;
  }

  protected void showMenus(List menus)
  {
    // Skips everything when the fragment is no longer attached to an activity.
    if(fragment.getActivity() != null)
    {
      if(menus != null && menus.size() > 0)
      {
        fragment.sectionsContainer.removeAllViews();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        for(int i = 0; i < menus.size(); i++)
        {
          // each section gets its own container id to host the section fragment
          LinearLayout container = new LinearLayout(fragment.getActivity());
          // Ids are squares of the position plus one (1, 4, 9, ...); the same value is passed to
          // replace so each section lands in its own layout.
          container.setId((i + 1) * (i + 1));
          android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          container.setLayoutParams(params);
          fragment.sectionsContainer.addView(container);
          boolean enabled = true;
          // A menu without times is enabled; otherwise the cart manager decides whether it is
          // orderable now.
          if(((StoreMenu)menus.get(i)).times != null && ((StoreMenu)menus.get(i)).times.size() > 0)
            enabled = StoreIceActivity.cartManager.isOrderableDuring(((StoreMenu)menus.get(i)).times);
          Bundle bundle = new Bundle();
          bundle.putString("header", ((GenericMenu)menus.get(i)).menuName);
          bundle.putBoolean("enabled", enabled);
          bundle.putString("timeRange", fragment.formatTimeRange(StoreIceActivity.cartManager.findMenuTimeIn(((StoreMenu)menus.get(i)).times)));
          MenuSectionFragment section = new MenuSectionFragment();
          section.setArguments(bundle);
          section.setAdapter(new MenuGridAdapter(fragment.getActivity(), ((StoreMenu)menus.get(i)).items));
          section.setItemClickListener(new StoreMenuItemClickListener(fragment.getActivity(), ((GenericMenu)menus.get(i)).menuName, ((StoreMenu)menus.get(i)).items, ((StoreMenu)menus.get(i)).times, fragment.weatherSelectionListener, enabled));
          transaction.replace((i + 1) * (i + 1), section, null);
        }

        // One commit adds all sections together.
        transaction.commit();
      }
      // The progress bar is hidden even when no menus came back.
      fragment.progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    return fetchMenus(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showMenus((List)result);
  }
}
