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
 * One entry of the guest's order history (GetMyAccountOrderHistory): a request or order with its
 * status. date and time are joined with a space and read as "MM.dd.yy h:mm a".
 */
public class RequestInfo implements Parcelable {
	public String title;
	public String status;
	public String date;
	public String time;
	public String content;

	public RequestInfo() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public RequestInfo(Parcel parcel) {
		title = parcel.readString();
		status = parcel.readString();
		date = parcel.readString();
		time = parcel.readString();
		content = parcel.readString();
	}

	/**
	 * Always returns a list. A malformed entry stops the loop, so the list holds the entries
	 * parsed before it.
	 */
	public static List<RequestInfo> parseAll(String jsonString) {
		List<RequestInfo> list = new ArrayList<RequestInfo>();

		try {
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				RequestInfo info = new RequestInfo();
				info.title = object.getString("Title");
				info.status = object.getString("Status");
				info.date = object.getString("Date");
				info.time = object.getString("Time");
				info.content = object.getString("Content");

				list.add(info);
			}
		}
		catch (JSONException e) {
			Logger.error("RequestInfo", e.getMessage());
		}

		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(title);
		parcel.writeString(status);
		parcel.writeString(date);
		parcel.writeString(time);
		parcel.writeString(content);
	}

	public static final Parcelable.Creator CREATOR = new RequestInfoCreator();
}
