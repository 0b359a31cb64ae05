/*
 * Loads the guest user's details from the guest user web service into the shared GuestUserInfo.
 * fetchGuestUser posts JSON with the session id, device name and empty login fields to the ICS
 * base URL. fetchGuestAccess posts an XML ResRequest built from a reservation to a given service
 * URL and parses the reply first. Both replace GuestUserInfo data only when the server answers
 * with success.
 */
package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.GuestReservation;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.parser.ParsedResponse;
import com.tornelia.icedroidplus.core.utility.parser.ResponseParser;

public class GuestUserService{

    /**
     * languageId is the language id. Exceptions are printed only, and on failure GuestUserInfo keeps its
     * previous data.
     */
    public static void fetchGuestUser(String languageId)
    {
        try
        {
            JsonBuilder json = new JsonBuilder();
            json.put("languageId", languageId);
            json.put("device", GlobalSettings.getInstance().deviceName);
            // The user is identified by sid here; loginId and password are sent as empty strings.
            json.put("loginId", "");
            json.put("password", "");
            json.put("sid", GlobalSettings.getInstance().userSid);
            // icsUrl is used as a prefix with no separator added, so it must end with a slash.
            String url = (new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestUser.asmx/getUser").toString();
            ServerResponse response = HttpUtility.postJsonForResponse(url, json.toString());
            // The whole body goes to GuestUserInfo.load, unlike fetchGuestAccess, which passes
            // only the GuestUserInfo value of the parsed reply.
            if(response.isSuccess())
                GuestUserInfo.getInstance().load(response.body);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * serviceUrl is the service base URL and must end with a slash. languageId is the language id. Returns true
     * only if the call succeeds and parsing and loading throw nothing.
     */
    public static boolean fetchGuestAccess(GuestReservation reservation, String serviceUrl, String languageId)
    {
        boolean result;
        boolean defaultResult = false;
        try
        {
            ResRequestBuilder request = new ResRequestBuilder();
            // ResRequestBuilder HTML-escapes each value and turns a null one into an empty
            // element, so a reservation with missing fields still yields a complete request.
            request.addElement("GNR", reservation.gnr);
            request.addElement("ReservationID", reservation.reservationId);
            request.addElement("AccessCode", reservation.accessCode);
            request.addElement("FirstName", reservation.firstName);
            request.addElement("LastName", reservation.lastName);
            request.addElement("CheckIn", reservation.checkIn);
            request.addElement("CheckOut", reservation.checkOut);
            request.addElement("LanguageId", languageId);
            request.addElement("Device", GlobalSettings.getInstance().deviceName);
            ServerResponse response = HttpUtility.postXmlForResponse((new StringBuilder()).append(serviceUrl).append("WSGuestUser.asmx/getUserAccess").toString(), request.toString());
            if(response.isSuccess())
            {
                // Only the GuestUserInfo value of the parsed reply is logged and loaded.
                ParsedResponse parsed = ResponseParser.parse(response.body);
                Logger.debug("GuestUserInfoStorage", parsed.getValue("GuestUserInfo"));
                GuestUserInfo.getInstance().load(parsed.getValue("GuestUserInfo"));
                result = true;
            }
            else
            {
                result = defaultResult;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            result = defaultResult;
        }
        return result;
    }
}
