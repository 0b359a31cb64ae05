/*
 * Pairs an item name with its description, read from a JSON object and written to a Parcel as two
 * strings in that order.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionItemDetail implements Parcelable
{
	public String itemName;
	public String itemDescription;
	
	/**
	 * Never returns null, because the object is created before any key is read. A missing ItemName
	 * or ItemDescription gives a detail whose remaining fields are null.
	 */
	public static SectionItemDetail parse(JSONObject object)
	{
		SectionItemDetail detail = null;
		
		try
		{
			detail = new SectionItemDetail();
			detail.itemName = object.getString("ItemName");
			detail.itemDescription = object.getString("ItemDescription");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return detail;
	}
	
	public SectionItemDetail()
	{
		
	}
	
	public SectionItemDetail(Parcel in)
	{
		itemName = in.readString();
		itemDescription = in.readString();
	}
	
	public static final Parcelable.Creator CREATOR = new SectionItemDetailCreator();
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(itemName);
		dest.writeString(itemDescription);
	}
}
