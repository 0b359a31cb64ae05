package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tornelia.icedroidplus.core.domain.AirlineSectionInfo;
import com.tornelia.icedroidplus.core.domain.CardMenu;
import com.tornelia.icedroidplus.core.domain.DiningInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.io.InputStream;
import java.net.URL;

/**
 * Background loader. It uses the argument menus or fetches them, adds airline or dining entries
 * for those functions, then loads the background image.
 */
class SubmenuLoadRunnable
    implements Runnable
{

    final PhoneSubmenuFragment owner;

    SubmenuLoadRunnable(PhoneSubmenuFragment phonesubmenufragment)
    {
        owner = phonesubmenufragment;
    }

    @Override
    public void run()
    {
        Bitmap bitmap;
        // Menus passed in the arguments are shown as they are; otherwise they are fetched
        if(owner.menus != null && owner.menus.size() != 0)
        {
            owner.runOnUi(new AdapterSetter(this));
        } else
        {
            JsonBuilder jsonbuilder = new JsonBuilder();
            jsonbuilder.put("guestId", owner.userSession.guestUserId);
            jsonbuilder.put("languageId", Language.getInstance().currentGuid(owner.context));
            jsonbuilder.put("device", GlobalSettings.getInstance().deviceName);
            // systemFunction is compared here by exact case, but ignoring case below. It must be
            // non-null on this path.
            if(owner.systemFunction.equals("Links Menu"))
            {
                jsonbuilder.put("menuId", owner.menuId);
                jsonbuilder.put("mainmenuId", "00000000-0000-0000-0000-000000000000");
            }
            // url is appended to icsUrl, so it holds a service path.
            String s = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append(owner.url).toString(), jsonbuilder.toString());
            // On a null response the menus stay as before and no adapter is set, so the progress
            // bar keeps showing.
            if(s != null)
            {
                owner.menus = CardMenu.parseList(s);
                if(owner.systemFunction.equalsIgnoreCase("Transportation"))
                {
                    JsonBuilder jsonbuilder2 = new JsonBuilder();
                    jsonbuilder2.put("guestId", owner.userSession.guestUserId);
                    jsonbuilder2.put("languageId", Language.getInstance().currentGuid(owner.context));
                    jsonbuilder2.put("device", GlobalSettings.getInstance().deviceName);
                    String s2 = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("WSTransportationService.asmx/getUserAirlineInfo").toString(), jsonbuilder2.toString());
                    if(s2 != null)
                    {
                        AirlineSectionInfo airlineinfo2 = AirlineSectionInfo.parse(s2);
                        if(airlineinfo2 != null)
                        {
                            // Both entries are inserted at index 0. Arrivals and departures ends
                            // up first, boarding info second, both ahead of the fetched menus.
                            owner.menus.add(0, airlineinfo2.passBoardingInfo);
                            owner.menus.add(0, airlineinfo2.arrivalsDeparturesInfo);
                        }
                    }
                } else
                if(owner.systemFunction.equalsIgnoreCase("Dining"))
                {
                    JsonBuilder jsonbuilder1 = new JsonBuilder();
                    // This request uses the key "GuestId", unlike the other requests.
                    jsonbuilder1.put("GuestId", owner.userSession.guestUserId);
                    jsonbuilder1.put("languageId", Language.getInstance().currentGuid(owner.context));
                    jsonbuilder1.put("device", GlobalSettings.getInstance().deviceName);
                    String s1 = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("WSDiningService.asmx/getUserDiningSections").toString(), jsonbuilder1.toString());
                    if(s1 != null)
                    {
                        DiningInfo dininginfo = DiningInfo.parse(s1);
                        if(dininginfo != null)
                            owner.menus.add(0, dininginfo);
                    }
                }
                // The adapter update is posted to the UI thread, because views must not be touched
                // from this thread.
                owner.runOnUi(new SubmenuAdapterRunnable(this));
            }
        }
        // The image loads after the menus, so the grid can appear first. If loading fails, bitmap
        // stays null.
        bitmap = null;
        if(owner.imageUrl != null)
            try
            {
                URL url1 = new URL(owner.imageUrl);
                InputStream inputstream = url1.openConnection().getInputStream();
                try
                {
                    bitmap = BitmapFactory.decodeStream(inputstream);
                    owner.backgroundBitmap = bitmap;
                }
                finally
                {
                    inputstream.close();
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        // BitmapApplier runs even when no image loaded, and then receives null.
        owner.runOnUi(new BitmapApplier(this, bitmap));
    }
}
