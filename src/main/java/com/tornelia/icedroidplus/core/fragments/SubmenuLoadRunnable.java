/*
 * Runs on the thread started by PhoneSubmenuFragment to fill the submenu grid and the background
 * image. When no menus were preloaded, it posts a JSON request to icsUrl plus the fragment's url
 * and parses the reply with CardMenu.parseList. For Transportation or Dining it then makes one
 * more request and puts the parsed items at the head of the list. Separately from the menu path,
 * it downloads the bitmap at imageUrl when one is set and passes the result, which may be null, to
 * BitmapApplier. All view work goes through owner.runOnUi, while this thread writes owner.menus
 * and owner.backgroundBitmap directly.
 */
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

class SubmenuLoadRunnable
    implements Runnable
{

    final PhoneSubmenuFragment owner;

    SubmenuLoadRunnable(PhoneSubmenuFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void run()
    {
        Bitmap bitmap;
        // Menus passed in the arguments are shown as they are; otherwise they are fetched
        if(owner.menus != null && owner.menus.size() != 0)
        {
            // Preloaded items go straight to AdapterSetter through runOnUi without any request.
            owner.runOnUi(new AdapterSetter(this));
        } else
        {
            JsonBuilder request = new JsonBuilder();
            request.put("guestId", owner.userSession.guestUserId);
            request.put("languageId", Language.getInstance().currentGuid(owner.context));
            request.put("device", GlobalSettings.getInstance().deviceName);
            // Only "Links Menu", matched exactly and with case, adds menuId and a fixed mainmenuId
            // to the request; the later checks ignore case.
            if(owner.systemFunction.equals("Links Menu"))
            {
                request.put("menuId", owner.menuId);
                request.put("mainmenuId", "00000000-0000-0000-0000-000000000000");
            }
            // The fragment's url is appended to icsUrl with no separator. A null reply skips
            // parsing, the extra requests and the adapter update, so the progress bar stays up and
            // the grid gets no adapter.
            String response = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append(owner.url).toString(), request.toString());
            if(response != null)
            {
                // owner.menus is replaced by the parsed list, and the extra items below are
                // inserted into it.
                owner.menus = CardMenu.parseList(response);
                if(owner.systemFunction.equalsIgnoreCase("Transportation"))
                {
                    JsonBuilder airlineRequest = new JsonBuilder();
                    airlineRequest.put("guestId", owner.userSession.guestUserId);
                    airlineRequest.put("languageId", Language.getInstance().currentGuid(owner.context));
                    airlineRequest.put("device", GlobalSettings.getInstance().deviceName);
                    String airlineResponse = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("WSTransportationService.asmx/getUserAirlineInfo").toString(), airlineRequest.toString());
                    // If the airline request or its parse fails, only the parsed menus are shown.
                    if(airlineResponse != null)
                    {
                        AirlineSectionInfo airlineInfo = AirlineSectionInfo.parse(airlineResponse);
                        if(airlineInfo != null)
                        {
                            // Both inserts use index 0, so the second insert ends up first: a
                            // parsed list [A, B] becomes [arrivalsDeparturesInfo,
                            // passBoardingInfo, A, B].
                            owner.menus.add(0, airlineInfo.passBoardingInfo);
                            owner.menus.add(0, airlineInfo.arrivalsDeparturesInfo);
                        }
                    }
                } else
                if(owner.systemFunction.equalsIgnoreCase("Dining"))
                {
                    JsonBuilder diningRequest = new JsonBuilder();
                    diningRequest.put("GuestId", owner.userSession.guestUserId);
                    diningRequest.put("languageId", Language.getInstance().currentGuid(owner.context));
                    diningRequest.put("device", GlobalSettings.getInstance().deviceName);
                    String diningResponse = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("WSDiningService.asmx/getUserDiningSections").toString(), diningRequest.toString());
                    if(diningResponse != null)
                    {
                        DiningInfo diningInfo = DiningInfo.parse(diningResponse);
                        // The dining item is likewise put first; a null reply or parse result adds
                        // nothing.
                        if(diningInfo != null)
                            owner.menus.add(0, diningInfo);
                    }
                }
                // Posted after all inserts, so the adapter is built from the final list.
                owner.runOnUi(new SubmenuAdapterRunnable(this));
            }
        }
        // bitmap stays null when imageUrl is null or the download or decode fails; BitmapApplier
        // is posted in every case.
        bitmap = null;
        if(owner.imageUrl != null)
            try
            {
                URL url = new URL(owner.imageUrl);
                InputStream stream = url.openConnection().getInputStream();
                try
                {
                    bitmap = BitmapFactory.decodeStream(stream);
                    // decodeStream returns null for data it cannot decode, and that null is stored
                    // into owner.backgroundBitmap as well.
                    owner.backgroundBitmap = bitmap;
                }
                finally
                {
                    // Closed in finally whether or not decoding succeeds; any exception, including
                    // one from close, is caught below.
                    stream.close();
                }
            }
            catch(Exception exception)
            {
                // Errors are only printed, so a failed image never blocks the menu update, which
                // has already been posted.
                exception.printStackTrace();
            }
        owner.runOnUi(new BitmapApplier(this, bitmap));
    }
}
