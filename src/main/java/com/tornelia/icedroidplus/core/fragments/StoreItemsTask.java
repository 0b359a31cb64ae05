package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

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

/**
 * Loads one menu's items off the UI thread into fragment.menuList; the result passed on is always
 * null.
 */
class StoreItemsTask extends AsyncTask<Object, Void, Object> {

  final StoreItemsFragment fragment;
  final GenericMenu menu;

  StoreItemsTask(StoreItemsFragment storeitemsfragment, GenericMenu genericmenu)
  {
    fragment = storeitemsfragment;
    menu = genericmenu;
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    JsonBuilder jsonbuilder = new JsonBuilder();
    jsonbuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
    if(menu != null)
    {
      // Custom stores send their own menuId as mainMenuId and the chosen menu as subMenuId; with
      // no menu only languageId goes out.
      if(StoreIceActivity.storeType.equals(StoreType.CUSTOM))
      {
        jsonbuilder.put("mainMenuId", StoreIceActivity.menuId);
        jsonbuilder.put("subMenuId", menu.menuId);
      } else
      {
        jsonbuilder.put("menuId", menu.menuId);
      }
    }
    String s = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append(StoreIceActivity.storeType.getItemsByMenuUrl()).toString(), jsonbuilder.toString());
    // A null response leaves menuList as it was.
    if(s != null)
    {
      fragment.menuList = StoreItem.parseList(s, StoreIceActivity.storeType);
      if(menu != null)
      {
        for(Iterator iterator = fragment.menuList.iterator(); iterator.hasNext();)
        {
          StoreItem storeitem = (StoreItem)iterator.next();
          // Fields come from selectedMenu, not menu, which must then be a StoreMenu.
          storeitem.unit = ((StoreMenu)fragment.selectedMenu).parentId;
          storeitem.note = ((StoreMenu)fragment.selectedMenu).parentName;
          storeitem.alternateName = fragment.selectedMenu.menuId;
          storeitem.shortName = fragment.selectedMenu.menuName;
        }

      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    // Without a context or a list the spinner stays and the grid is untouched.
    if(fragment.context != null && fragment.menuList != null)
    {
      fragment.itemGrid.setAdapter(new StoreItemAdapter(fragment.context, fragment.menuList));
      // 8 is GONE and 0 is VISIBLE.
      fragment.progressBar.setVisibility(8);
      fragment.contentScroll.setVisibility(0);
    }
  }

  @Override
  protected void onPreExecute()
  {
    fragment.contentScroll.setVisibility(8);
    fragment.progressBar.setVisibility(0);
  }
}
