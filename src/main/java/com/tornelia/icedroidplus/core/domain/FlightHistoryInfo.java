/*
 * Builds flight records from a JSON array of board entries and carries them between components as
 * Parcels. parseList maps each array element's keys onto the fields and hands the nested airline
 * and airport objects to their own parse methods. The Parcel constructor and writeToParcel flatten
 * those nested objects into plain strings in one fixed sequence, so the two must always be changed
 * together.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One flight of the airport's departures or arrivals board (getAirlineInfo). Times are
 * "M/d/yyyy h:mm:ss a" strings; a time that is not known reads as a date before 1970. Rows with
 * sectionHeader set are airline headers made by the adapter and carry only the airline name.
 */
public class FlightHistoryInfo implements Parcelable {
	/**
	 * Must be non-null when writeToParcel runs, because its four fields are written without the
	 * null check that origin and destination get.
	 */
	public AirlineInfo airline;
	public String flightNumber;
	public AirportSummary origin;
	public AirportSummary destination;
	public String status;
	public String departureTime;
	public String scheduledDepartureTime;
	public String alternateDepartureTime;
	public String arrivalTime;
	public String scheduledArrivalTime;
	public String alternateArrivalTime;
	/**
	 * parseList never sets this, so parsed flights hold false. In a parcel it travels as an int.
	 */
	public boolean sectionHeader;

	public FlightHistoryInfo() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public FlightHistoryInfo(Parcel parcel) {
		// All three nested objects are always created here. A null origin that was written as two
		// null strings comes back as an AirportSummary whose fields are null.
		airline = new AirlineInfo();
		airline.airlineCode = parcel.readString();
		airline.iataCode = parcel.readString();
		airline.icaoCode = parcel.readString();
		airline.name = parcel.readString();
		flightNumber = parcel.readString();
		origin = new AirportSummary();
		origin.airportCode = parcel.readString();
		origin.name = parcel.readString();
		destination = new AirportSummary();
		destination.airportCode = parcel.readString();
		destination.name = parcel.readString();
		status = parcel.readString();
		departureTime = parcel.readString();
		scheduledDepartureTime = parcel.readString();
		alternateDepartureTime = parcel.readString();
		arrivalTime = parcel.readString();
		scheduledArrivalTime = parcel.readString();
		alternateArrivalTime = parcel.readString();
		// Only 1 reads as true, which matches the 1 or 0 that writeToParcel writes.
		sectionHeader = parcel.readInt() == 1;
	}

	/**
	 * Always returns a list. A malformed flight stops the loop, so the list holds the flights
	 * parsed before it.
	 */
	public static List<FlightHistoryInfo> parseList(String jsonString) {
		List<FlightHistoryInfo> list = new ArrayList<FlightHistoryInfo>();

		try {
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				FlightHistoryInfo info = new FlightHistoryInfo();
				// Nested objects are passed to their parse methods as the string that getString
				// returns for them.
				info.airline = AirlineInfo.parse(object.getString("Airline"));
				info.flightNumber = object.getString("FlightNumber");
				info.origin = AirportSummary.parse(object.getString("Origin"));
				info.destination = AirportSummary.parse(object.getString("Destination"));
				info.status = object.getString("Status");
				info.departureTime = object.getString("DepartureTime");
				info.scheduledDepartureTime = object.getString("ScheduledDepartureTime");
				info.alternateDepartureTime = object.getString("AlternateDepartureTime");
				info.arrivalTime = object.getString("ArrivalTime");
				info.scheduledArrivalTime = object.getString("ScheduledArrivalTime");
				info.alternateArrivalTime = object.getString("AlternateArrivalTime");

				// A flight is added only after all eleven keys have been read, so the list never
				// holds a partly filled flight.
				list.add(info);
			}
		}
		catch (JSONException e) {
			// The log entry is the only sign of failure. Text that is not a JSON array gives an
			// empty list.
			Logger.error("FlightHistoryInfo", e.getMessage());
		}

		return list;
	}

	@Override
	public int describeContents() {
		// The content holds no file descriptors, so no flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(airline.airlineCode);
		parcel.writeString(airline.iataCode);
		parcel.writeString(airline.icaoCode);
		parcel.writeString(airline.name);
		parcel.writeString(flightNumber);
		// Each missing airport still takes up its two string slots, so the reader finds all 17
		// values at the same positions.
		parcel.writeString(origin != null ? origin.airportCode : null);
		parcel.writeString(origin != null ? origin.name : null);
		parcel.writeString(destination != null ? destination.airportCode : null);
		parcel.writeString(destination != null ? destination.name : null);
		parcel.writeString(status);
		parcel.writeString(departureTime);
		parcel.writeString(scheduledDepartureTime);
		parcel.writeString(alternateDepartureTime);
		parcel.writeString(arrivalTime);
		parcel.writeString(scheduledArrivalTime);
		parcel.writeString(alternateArrivalTime);
		parcel.writeInt(sectionHeader ? 1 : 0);
	}

	/**
	 * Android looks up this static field by the name CREATOR when it rebuilds instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new FlightHistoryInfoCreator();
}
