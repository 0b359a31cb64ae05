/*
 * Loads a menu's store items off the main thread and shows them in the fragment's grid. The
 * request carries the current language and, when a menu is given, its ids, shaped by the store
 * type. The parsed list is stored on the fragment, and onPostExecute sets the grid adapter and
 * swaps the progress bar for the content.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.adapters.StoreItemAdapter;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.domain.StoreMenu;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.model.StoreType;

import java.util.Iterator;

class StoreItemsTask extends AsyncTask<Object, Void, Object> {

  final StoreItemsFragment fragment;
  final GenericMenu menu;

  StoreItemsTask(StoreItemsFragment owner, GenericMenu menuToLoad)
  {
    fragment = owner;
    menu = menuToLoad;
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    JsonBuilder request = new JsonBuilder();
    request.put("languageId", Language.getInstance().currentGuid(fragment.context));
    // With no menu, only the language id is sent.
    if(menu != null)
    {
      // Custom stores send the activity's main menu id with this menu as the sub menu; other types
      // send the menu id alone.
      if(StoreIceActivity.storeType.equals(StoreType.CUSTOM))
      {
        request.put("mainMenuId", StoreIceActivity.menuId);
        request.put("subMenuId", menu.menuId);
      } else
      {
        request.put("menuId", menu.menuId);
      }
    }
    String response = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append(StoreIceActivity.storeType.getItemsByMenuUrl()).toString(), request.toString());
    // A null response leaves the fragment's list as it was.
    if(response != null)
    {
      fragment.menuList = StoreItem.parseList(response, StoreIceActivity.storeType);
      // Each item is tagged with the fragment's selected menu's parent id and name and its own id
      // and name, and that menu is cast to StoreMenu.
      if(menu != null)
      {
        for(Iterator iterator = fragment.menuList.iterator(); iterator.hasNext();)
        {
          StoreItem item = (StoreItem)iterator.next();
          item.unit = ((StoreMenu)fragment.selectedMenu).parentId;
          item.note = ((StoreMenu)fragment.selectedMenu).parentName;
          item.alternateName = fragment.selectedMenu.menuId;
          item.shortName = fragment.selectedMenu.menuName;
        }

      }
    }
    // Results travel through the fragment field rather than the return value.
    return null;
  }

  @Override
  protected void onPostExecute(Object result)
  {
    // Skips the update when the fragment has no context or no list, leaving the progress bar
    // showing.
    if(fragment.context != null && fragment.menuList != null)
    {
      fragment.itemGrid.setAdapter(new StoreItemAdapter(fragment.context, fragment.menuList));
      fragment.progressBar.setVisibility(View.GONE);
      fragment.contentScroll.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onPreExecute()
  {
    // Runs on the UI thread before loading starts, hiding content behind the progress bar.
    fragment.contentScroll.setVisibility(View.GONE);
    fragment.progressBar.setVisibility(View.VISIBLE);
  }
}
