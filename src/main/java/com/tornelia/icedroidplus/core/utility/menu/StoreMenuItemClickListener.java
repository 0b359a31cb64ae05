/*
 * Routes taps on a store menu list either to a paywall dialog or to a StoreItemsFragment that the
 * host shows. onItemClick logs each access, sends a premium menu to the paywall when the guest has
 * no active premium, and passes every other tap to onMenuSelected. onMenuSelected checks the
 * package-visible menuAvailable flag. When the flag is false it offers a dialog whose clear-order
 * button sets the flag to true and calls back in with the same menu.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.fragments.PaywallDialogFragment;
import com.tornelia.icedroidplus.core.fragments.StoreItemsFragment;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.ActivityAccessLogger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class StoreMenuItemClickListener implements ItemClickListener
{
    /**
     * The context must be an Activity, because showPayWallDialog casts it to one to reach the
     * fragment manager.
     */
    private Context context;
    private String title;
    /**
     * This list must be an ArrayList of Parcelable menus, because onMenuSelected casts it to one
     * for the "menus" fragment argument.
     */
    private List menus;
    /**
     * This may be null. When it is set, onMenuSelected copies it into the shared cart manager, and
     * on tablets it adds a time range to the title.
     */
    private List menuTimes;
    private OnWeatherSelectedListener host;
    private View clickedView;
    /**
     * It is package-private so that ClearOrderClickListener can set it to true before it retries
     * the menu.
     */
    boolean menuAvailable = true;

    public StoreMenuItemClickListener(Context context, String title, List menus, List menuTimes, OnWeatherSelectedListener host, boolean menuAvailable)
    {
        this.context = context;
        this.title = title;
        this.menus = menus;
        this.host = host;
        this.menuAvailable = menuAvailable;
        this.menuTimes = menuTimes;
    }

    private void showFragment(BaseIceFragment fragment, String fragmentTitle)
    {
        // When there is no host, the fragment is built but never shown.
        if (this.host != null)
            this.host.onWeatherSelected(fragment, fragmentTitle, null, 3.0F);
    }

    /**
     * The menu is passed as the "menu" Parcelable argument, and this listener is registered as the
     * dialog's dismiss listener.
     */
    private void showPayWallDialog(GenericMenu menu)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("menu", menu);
        PaywallDialogFragment paywallDialogFragment = new PaywallDialogFragment();
        paywallDialogFragment.setArguments(bundle);
        paywallDialogFragment.setDismissListener(this);
        paywallDialogFragment.show(((Activity)this.context).getFragmentManager(), "PayWallDialogFragment");
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        this.clickedView = view;
        // This cast assumes that the adapter holds only GenericMenu items.
        GenericMenu menu = (GenericMenu)adapterView.getItemAtPosition(position);
        Logger.debug("StoreMenuItemClickListener", "clicked function: " + menu.systemFunction);
        // The access is logged before the premium check, so taps that end at the paywall are
        // logged as well.
        ActivityAccessLogger.logActivityAccess(GlobalSettings.getInstance().icsUrl, menu.menuTitle, menu.menuId, GuestUserInfo.getInstance().guestUserId);
        // Premium menus go through the paywall unless the guest already has premium access
        if ((menu.isPremiumContent) && (!GuestUserInfo.getInstance().isPremiumActive()))
        {
            showPayWallDialog(menu);
            return;
        }
        onMenuSelected(menu);
    }

    /**
     * The fragment title depends on two tests. On a tablet with menu times, a title of "Dinner"
     * becomes "<b>Dinner</b> " followed by the current slot's start and end formatted as "h:mm a"
     * and joined by " - ". On a tablet without menu times it becomes "<b>Dinner</b>". On a phone
     * it stays "Dinner".
     */
    @Override
    public void onMenuSelected(GenericMenu menu)
    {
        if (this.menuAvailable)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("selectedMenu", menu);
            bundle.putParcelableArrayList("menus", (ArrayList)this.menus);
            StoreItemsFragment storeItemsFragment = new StoreItemsFragment();
            storeItemsFragment.setArguments(bundle);
            if (this.menuTimes != null)
            {
                // The times must be stored in the cart manager before getCurrentMenuTime is
                // called. The slot it returns is only read in the tablet branch.
                StoreIceActivity.cartManager.menuTimes = this.menuTimes;
                StoreMenuTime currentMenuTime = StoreIceActivity.cartManager.getCurrentMenuTime();
                if (HttpUtility.isTablet(this.context))
                {
                    showFragment(storeItemsFragment, "<b>" + this.title + "</b> " + DateUtils.reformatDate(currentMenuTime.startTime, "h:mm a") + " - " + DateUtils.reformatDate(currentMenuTime.endTime, "h:mm a"));
                    return;
                }
                showFragment(storeItemsFragment, this.title);
                return;
            }
            if (HttpUtility.isTablet(this.context))
            {
                showFragment(storeItemsFragment, "<b>" + this.title + "</b>");
                return;
            }
            showFragment(storeItemsFragment, this.title);
            return;
        }
        // The tapped menu is kept in ClearOrderClickListener, so that after the cart is cleared
        // that same menu opens rather than the user having to tap it again.
        IceAlertDialog alertDialog = new IceAlertDialog(this.context);
        alertDialog.setAlertMessage(LocalizedText.getText("stores", "menuUnavailableText"));
        alertDialog.setGrayButtonText(LocalizedText.getText("stores", "dismissLabel"));
        alertDialog.setGrayButtonListener(new DismissClickListener(this, alertDialog));
        alertDialog.setRedButtonText(LocalizedText.getText("stores", "clearOrderLabel"));
        alertDialog.setRedButtonListener(new ClearOrderClickListener(this, alertDialog, menu));
        alertDialog.show();
    }
}
