package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a restaurant subsection's RestaurantSectionDetails, shown in the same list as the
 * generic section item details.
 */
public class RestaurantSectionDetail extends SectionItemDetail
{
	/**
	 * never returns null, because the object is created before any key is read; a missing key
	 * leaves the later fields unset
	 */
	public static RestaurantSectionDetail parseDetail(JSONObject object)
	{
		RestaurantSectionDetail detail = new RestaurantSectionDetail();
		
		try
		{
			detail.itemName = object.getString("ItemName");
			detail.itemDescription = object.getString("ItemDescription");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return detail;
	}
	
	public RestaurantSectionDetail()
	{
		
	}
	
	public RestaurantSectionDetail(Parcel in)
	{
		super(in);
	}
	
	public static final Parcelable.Creator CREATOR = new RestaurantSectionDetailCreator();
}
