/*
 * Catalogue of guest service kinds. Each one carries a display name, a label, a detail service
 * path, a save service path and eight flags that describe what a request needs and how it is
 * offered. fromLabel finds a constant by its label, ignoring case. isAvailable also depends on a
 * global settings switch.
 */
package com.tornelia.icedroidplus.core.model;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

public enum ServiceType
 {
/**
 * Argument order: display name, label, detail path, save path, then requiresDate, requiresTime,
 * requiresAddress, requiresVehicle, available, showInMenu, allowsDirectOrder, taxable.
 */
AIRPORT_SHUTTLE ("Airport Shuttle", "Airport Shuttle", "WSTransportationService.asmx/getTransportationDetail", "WSTransportationService.asmx/SaveAirShuttleRequest", true, false, false, false, true, false, false,  false),
/**
 * Every flag here is false, so isAvailable always returns false for EXPRESS_CHECKOUT whatever the
 * global setting is.
 */
EXPRESS_CHECKOUT ("",  "", "", "WSMyAccount.asmx/SaveCheckoutRequest", false, false, false, false, false, false, false,  false),
 MISCELLANEOUS ("Custom Miscellaneous", "Custom Miscellaneous", "WSGuestService.asmx/getCustomInfo", "WSGuestService.asmx/SaveCustomRequest", false, false, false, true, true, true, false,  false),
 /**
  * showInMenu is true only for MISCELLANEOUS, CONCIERGE, CUSTOM_CONCIERGE and ENGINEERING.
  */
 CONCIERGE ("Concierge", "Concierge", "WSGuestService.asmx/getConciergeInfo", "WSGuestService.asmx/SaveConciergeRequest", false, true, false, true, true, true, false,  false),
/**
 * Uses the same detail and save paths as MISCELLANEOUS; apart from the names, the two differ only
 * in requiresTime.
 */
CUSTOM_CONCIERGE ("Custom Concierge", "Custom Concierge", "WSGuestService.asmx/getCustomInfo", "WSGuestService.asmx/SaveCustomRequest", false, true, false, true, true, true, false,  false),
/**
 * allowsDirectOrder is true only for the two valet types, CUSTOM_VALET and VALET_PARKING.
 */
CUSTOM_VALET ("Custom Valet", "Custom Valet", "WSValetParking.asmx/getCustomInfo", "WSValetParking.asmx/SaveCustomRequest", true, false, false, false, true, false, true,  false),
ENGINEERING ("Engineering", "Engineering", "WSHouseKeeping.asmx/getEngineeringInfo", "WSHouseKeeping.asmx/SaveEngineeringRequest", true, true, false, false, true, true, false,  false),
/**
 * GOLF, PERSONAL_TRAINER, RESTAURANT_RESERVATIONS and EXPRESS_CHECKOUT have an empty detail path,
 * while every type has a non-empty save path.
 */
GOLF ("Golf", "Golf", "", "WSGuestService.asmx/SaveGolfRequest", true, false, true, true, true, false, false,  false),
/**
 * taxable is true only for LUXURY_TRANSPORTATION, RAILWAY and TAXI. Here the label, Luxury,
 * differs from the display name.
 */
LUXURY_TRANSPORTATION ("Luxury Transportation", "Luxury", "WSTransportationService.asmx/getTransportationDetail", "WSTransportationService.asmx/SaveLuxuryRequest", true, false, false, false, true, false, false,  true),
PERSONAL_TRAINER ("Personal Trainer", "Personal Trainer", "", "WSGuestService.asmx/SavePersonalTrainerRequest", true, false, false, true, true, false, false,  false),
 RAILWAY ("Railway", "Railway", "WSTransportationService.asmx/getTransportationDetail", "WSTransportationService.asmx/SaveRailwayRequest", true, false, true, true, true, false, false,  true),
RENTAL_CAR ("Rental Car", "Rent A Car", "WSTransportationService.asmx/getTransportationDetail", "WSTransportationService.asmx/SaveRentCarRequest", true, false, false, false, true, false, false,  false),
RESTAURANT_RESERVATIONS ("Restaurant Reservations", "Restaurant Reservations", "", "WSDiningService.asmx/SaveRestaurantRequest", true, false, true, false, true, false, false,  false),
ROOM_CLEANING ("Room Cleaning", "Cleaning", "WSHouseKeeping.asmx/getHKSectionInfo", "WSHouseKeeping.asmx/SaveCleaningRequest", true, false, false, false, true, false, false,  false),
 TAXI ("Taxi", "Taxi", "WSTransportationService.asmx/getTransportationDetail", "WSTransportationService.asmx/SaveTaxiRequest", true, false, false, false, true, false, false,  true),
 /**
  * Shares both paths and every flag with ROOM_CLEANING; only the display name and label differ.
  */
 TURN_DOWN ("Turn Down", "Turn Down Service", "WSHouseKeeping.asmx/getHKSectionInfo", "WSHouseKeeping.asmx/SaveCleaningRequest", true, false, false, false, true, false, false,  false),
VALET_PARKING ("Valet Parking", "Valet Parking", "WSValetParking.asmx/getValetParkingInfo", "WSValetParking.asmx/SaveParkingRequest", true, false, false, false, true, false, true,  false),
WAKE_UP_CALL ("Wake Up Call", "Wake Up Call", "WSWakeupService.asmx/getWakeupInfo", "WSWakeupService.asmx/SaveWakeupRequest", true, true, false, false, true, false, false,  false);

    private String displayName;
    private String label;
    private String detailUrl;
    private String saveUrl;
    private boolean requiresDate;
    private boolean requiresTime;
    private boolean requiresAddress;
    private boolean requiresVehicle;
    private boolean available;
    private boolean showInMenu;
    private boolean allowsDirectOrder;
    private boolean taxable;

    /**
     * Stores all twelve values as given. The fields are private and are only read through the
     * getters, so a constant's settings are fixed once the enum is loaded.
     */
    private ServiceType(String displayName, String label, String detailUrl, String saveUrl, boolean requiresDate, boolean requiresTime, boolean requiresAddress, boolean requiresVehicle, boolean available, boolean showInMenu, boolean allowsDirectOrder, boolean taxable)
    {
        this.displayName=displayName;
        this.label=label;
        this.detailUrl=detailUrl;
        this.saveUrl=saveUrl;
        this.requiresDate=requiresDate;
        this.requiresTime=requiresTime;
        this.requiresAddress=requiresAddress;
        this.requiresVehicle=requiresVehicle;
        this.available=available;
        this.showInMenu=showInMenu;
        this.allowsDirectOrder=allowsDirectOrder;
        this.taxable=taxable;
    }

    /**
     * Compares against the label, not the display name. For example, rent a car returns
     * RENTAL_CAR, but Rental Car returns null. Null input or a label with no match also gives
     * null.
     */
    public static ServiceType fromLabel(String label)
    {
        if (label!=null)
        {
            for (ServiceType type : ServiceType.values())
            {
                if (label.equalsIgnoreCase(type.getLabel()))
                {
                    return type;
                }
            }
        }
        return null;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String getDetailUrl()
    {
        return this.detailUrl;
    }

    public String getSaveUrl()
    {
        return this.saveUrl;
    }

    public boolean isRequiresDate()
    {
        return this.requiresDate;
    }

    public boolean isRequiresTime()
    {
        return this.requiresTime;
    }

    public boolean isRequiresAddress()
    {
        return this.requiresAddress;
    }

    public boolean isRequiresVehicle()
    {
        return this.requiresVehicle;
    }

    public boolean isAvailable()
    {
        // Both the type's own flag and the global smsFieldOn switch must be true, so with that
        // switch off, every type reports itself unavailable.
        return this.available&&GlobalSettings.getInstance().smsFieldOn;
    }

    public boolean isShowInMenu()
    {
        return this.showInMenu;
    }

    public boolean isAllowsDirectOrder()
    {
        return this.allowsDirectOrder;
    }

    public boolean isTaxable()
    {
        return this.taxable;
    }
}
