package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.model.ServiceType;

/**
 * Lookup from a ServiceType ordinal to a fixed case number, 1 for CONCIERGE through 17 for
 * RESTAURANT_RESERVATIONS. Switches on it do not depend on enum declaration order.
 */
class RequestTypeOrdinalMap {

	// Maps each ServiceType ordinal to its switch case index
	static final int[] $SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType = new int[ServiceType.values().length];

	static {
		// Each entry has its own try. A constant missing from ServiceType at run time throws
		// NoSuchFieldError only for that entry: its slot stays 0 and the other entries still load.
		// Ordinals not listed here also stay 0, which matches no case.
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.CONCIERGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.ENGINEERING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.WAKE_UP_CALL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.LUXURY_TRANSPORTATION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.TAXI.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.RAILWAY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.AIRPORT_SHUTTLE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.RENTAL_CAR.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.CUSTOM_CONCIERGE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.CUSTOM_VALET.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.MISCELLANEOUS.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.VALET_PARKING.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.ROOM_CLEANING.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.TURN_DOWN.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.PERSONAL_TRAINER.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.GOLF.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tornelia$icedroidplus$core$enums$RequestType[ServiceType.RESTAURANT_RESERVATIONS.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
	}
	
}
