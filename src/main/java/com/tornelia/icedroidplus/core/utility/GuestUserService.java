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

/**
 * Blocking calls that load guest data into GuestUserInfo.
 */
public class GuestUserService{

    /**
     * s is the language id. Exceptions are printed only, and on failure GuestUserInfo keeps its
     * previous data.
     */
    public static void fetchGuestUser(String s)
    {
        try
        {
            JsonBuilder jsonbuilder = new JsonBuilder();
            jsonbuilder.put("languageId", s);
            jsonbuilder.put("device", GlobalSettings.getInstance().deviceName);
            // Login and password are sent empty, and the session is identified by sid.
            jsonbuilder.put("loginId", "");
            jsonbuilder.put("password", "");
            jsonbuilder.put("sid", GlobalSettings.getInstance().userSid);
            String s1 = (new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestUser.asmx/getUser").toString();
            ServerResponse serverresponse = HttpUtility.postJsonForResponse(s1, jsonbuilder.toString());
            if(serverresponse.isSuccess())
                GuestUserInfo.getInstance().load(serverresponse.body);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * s is the service base URL and must end with a slash. s1 is the language id. Returns true
     * only if the call succeeds and parsing and loading throw nothing.
     */
    public static boolean fetchGuestAccess(GuestReservation guestreservation, String s, String s1)
    {
        boolean flag;
        boolean flag1 = false;
        try
        {
            ResRequestBuilder resrequestbuilder = new ResRequestBuilder();
            // Null reservation fields become empty elements.
            resrequestbuilder.addElement("GNR", guestreservation.gnr);
            resrequestbuilder.addElement("ReservationID", guestreservation.reservationId);
            resrequestbuilder.addElement("AccessCode", guestreservation.accessCode);
            resrequestbuilder.addElement("FirstName", guestreservation.firstName);
            resrequestbuilder.addElement("LastName", guestreservation.lastName);
            resrequestbuilder.addElement("CheckIn", guestreservation.checkIn);
            resrequestbuilder.addElement("CheckOut", guestreservation.checkOut);
            resrequestbuilder.addElement("LanguageId", s1);
            resrequestbuilder.addElement("Device", GlobalSettings.getInstance().deviceName);
            ServerResponse serverresponse = HttpUtility.postXmlForResponse((new StringBuilder()).append(s).append("WSGuestUser.asmx/getUserAccess").toString(), resrequestbuilder.toString());
            if(serverresponse.isSuccess())
            {
                ParsedResponse parsedresponse = ResponseParser.parse(serverresponse.body);
                Logger.debug("GuestUserInfoStorage", parsedresponse.getValue("GuestUserInfo"));
                GuestUserInfo.getInstance().load(parsedresponse.getValue("GuestUserInfo"));
                flag = true;
            }
            else
            {
                flag = flag1;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            flag = flag1;
        }
        return flag;
    }
}
