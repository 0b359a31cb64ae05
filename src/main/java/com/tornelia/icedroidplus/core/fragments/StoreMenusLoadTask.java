package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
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

  StoreMenusLoadTask(StoreMenusFragment storemenusfragment)
  {
    fragment = storemenusfragment;
  }

  protected List fetchMenus(Object aobj[])
  {
    List list;
    // A cached non-empty list is returned without a request; an empty list counts as not loaded.
    if(fragment.menus != null && fragment.menus.size() != 0)
    {
      list = fragment.menus;
    } else
    {
      JsonBuilder jsonbuilder = new JsonBuilder();
      jsonbuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
      jsonbuilder.put("device", GlobalSettings.getInstance().deviceName);
      // guestId goes only with laundry/valet and spa stores, storeId only with custom stores.
      if(StoreIceActivity.storeType.equals(StoreType.LAUNDRY_VALET) || StoreIceActivity.storeType.equals(StoreType.SPA))
        jsonbuilder.put("guestId", GuestUserInfo.getInstance().guestUserId);
      if(StoreIceActivity.storeType.equals(StoreType.CUSTOM))
        jsonbuilder.put("storeId", StoreIceActivity.menuId);
      String s = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append(StoreIceActivity.storeType.getAllMenusUrl()).toString(), jsonbuilder.toString());
      if(s != null)
      {
        fragment.menus = StoreMenu.parseList(s);
        list = fragment.menus;
      } else
      {
        // A null response yields null, so showMenus draws nothing new.
        list = null;
      }
    }
    return list;
  }

  protected void showMenus(List list)
  {
    // Does nothing once the fragment has no activity; otherwise the spinner is hidden even when no
    // menus arrived.
    if(fragment.getActivity() != null)
    {
      if(list != null && list.size() > 0)
      {
        // Cleared first so a repeated load doesn't stack duplicate sections.
        fragment.sectionsContainer.removeAllViews();
        FragmentTransaction fragmenttransaction = fragment.getFragmentManager().beginTransaction();
        for(int i = 0; i < list.size(); i++)
        {
          // each section gets its own container id to host the section fragment
          LinearLayout linearlayout = new LinearLayout(fragment.getActivity());
          // Squares give distinct non-zero ids: sections 0, 1, 2 use 1, 4, 9. replace() below must
          // use the same id.
          linearlayout.setId((i + 1) * (i + 1));
          android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
          linearlayout.setLayoutParams(layoutparams);
          fragment.sectionsContainer.addView(linearlayout);
          boolean flag = true;
          // A menu without times is always enabled.
          if(((StoreMenu)list.get(i)).times != null && ((StoreMenu)list.get(i)).times.size() > 0)
            flag = StoreIceActivity.cartManager.isOrderableDuring(((StoreMenu)list.get(i)).times);
          Bundle bundle = new Bundle();
          bundle.putString("header", ((GenericMenu)list.get(i)).menuName);
          bundle.putBoolean("enabled", flag);
          // If getActiveTime gives null, timeRange is null.
          bundle.putString("timeRange", fragment.formatTimeRange(StoreIceActivity.cartManager.findMenuTimeIn(((StoreMenu)list.get(i)).times)));
          MenuSectionFragment menusectionfragment = new MenuSectionFragment();
          menusectionfragment.setArguments(bundle);
          menusectionfragment.setAdapter(new MenuGridAdapter(fragment.getActivity(), ((StoreMenu)list.get(i)).items));
          menusectionfragment.setItemClickListener(new StoreMenuItemClickListener(fragment.getActivity(), ((GenericMenu)list.get(i)).menuName, ((StoreMenu)list.get(i)).items, ((StoreMenu)list.get(i)).times, fragment.weatherSelectionListener, flag));
          fragmenttransaction.replace((i + 1) * (i + 1), menusectionfragment, null);
        }

        // All sections are committed in one transaction.
        fragmenttransaction.commit();
      }
      fragment.progressBar.setVisibility(8);
    }
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    return fetchMenus(aobj);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    showMenus((List)obj);
  }
}
