/*
 * Fetches every menu card for the paywall on a worker thread and shows them in the paywall's grid.
 * doInBackground posts the guest id, language and device as JSON to the menu-card service and
 * parses the reply with CardMenu.parseMenuTree. onPostExecute, on the UI thread, replaces the
 * progress bar with the grid and fades the content in.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.adapters.MenuAdapter2;
import com.tornelia.icedroidplus.core.domain.CardMenu;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;

import java.util.List;

class MenuCardsLoadTask extends AsyncTask
{

    final PaywallDialogFragment owner;

    MenuCardsLoadTask(PaywallDialogFragment paywalldialogfragment)
    {
        owner = paywalldialogfragment;
    }

    protected List loadMenuCards(Object aobj[])
    {
        JsonBuilder jsonbuilder = new JsonBuilder();
        jsonbuilder.put("guestId", GuestUserInfo.getInstance().guestUserId);
        jsonbuilder.put("languageId", Language.getInstance().currentGuid(owner.context));
        jsonbuilder.put("device", GlobalSettings.getInstance().deviceName);
        // icsUrl and the service path are joined with no separator, so icsUrl must already end
        // where the path begins. A null reply yields a null list.
        String s = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("IceService.asmx/GetAllMenuCards").toString(), jsonbuilder.toString());
        if(s != null)
            return CardMenu.parseMenuTree(s);
        else
            return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadMenuCards(aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showMenus((List)obj);
    }

    protected void showMenus(List list)
    {
        // A null list leaves the progress bar showing. The getActivity check skips the update when
        // the dialog is no longer attached to an activity.
        if(list != null && owner.getActivity() != null)
        {
            // 8 is View.GONE and 0 is View.VISIBLE. Alpha is set to 0 before the scroll view
            // becomes visible, so animate() fades it from transparent to opaque.
            owner.progressBar.setVisibility(8);
            owner.menuGrid.setAdapter(new MenuAdapter2(owner.getActivity(), list));
            owner.contentScroll.setAlpha(0.0F);
            owner.contentScroll.setVisibility(0);
            owner.contentScroll.animate().alpha(1.0F);
        }
    }
}
