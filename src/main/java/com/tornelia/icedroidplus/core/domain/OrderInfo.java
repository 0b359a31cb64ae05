/*
 * Holds one scheduled order read from JSON: its ids, type, description, due date and time, and
 * four Money amounts. parseList sends each JSON array element through parse. The Parcel
 * constructor and writeToParcel copy the same eleven fields in the same order so the object can
 * move between Android components.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.domain.Money;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Parcelable
{
	public String schedulerId;
	public String guestId;
	public String orderId;
	public String type;
	public String description;
	public String dueDate;
	public String dueTime;
	public Money serviceFee;
	public Money tax;
	public Money gratuity;
	public Money price;
	
	public static List parseList(String json)
	{
		List list = new ArrayList();
		
		try
		{
			JSONArray array = new JSONArray(json);
			
			for (int i = 0; i < array.length(); i++)
			{
				list.add(parse(array.getString(i)));
			}
		}
		catch (JSONException e)
		{
			// If the array or an element cannot be read, the list keeps only the orders parsed
			// before the error.
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static OrderInfo parse(String json)
	{
		OrderInfo orderInfo = new OrderInfo();
		
		// Keys are read in sequence. At the first missing key, every field after it, including
		// later Money fields, stays null, and the partial object is returned.
		try
		{
			JSONObject object = new JSONObject(json);
			orderInfo.schedulerId = object.getString("SchedulerID");
			orderInfo.guestId = object.getString("GuestID");
			orderInfo.orderId = object.getString("OrderID");
			orderInfo.type = object.getString("Type");
			orderInfo.description = object.getString("Description");
			orderInfo.dueDate = object.getString("DueDate");
			orderInfo.dueTime = object.getString("DueTime");
			orderInfo.serviceFee = new Money(object.getString("ServiceFee"));
			orderInfo.tax = new Money(object.getString("Tax"));
			orderInfo.gratuity = new Money(object.getString("Gratuity"));
			orderInfo.price = new Money(object.getString("Price"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return orderInfo;
	}
	
	public OrderInfo()
	{
		
	}
	
	/**
	 * The order must match writeToParcel exactly, since each value is read back by position.
	 */
	public OrderInfo(Parcel in)
	{
		schedulerId = in.readString();
		guestId = in.readString();
		orderId = in.readString();
		type = in.readString();
		description = in.readString();
		dueDate = in.readString();
		dueTime = in.readString();
		serviceFee = new Money(in.readString());
		tax = new Money(in.readString());
		gratuity = new Money(in.readString());
		price = new Money(in.readString());
	}
	
	public static final Parcelable.Creator CREATOR = new OrderInfoCreator();
	
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(schedulerId);
		dest.writeString(guestId);
		dest.writeString(orderId);
		dest.writeString(type);
		dest.writeString(description);
		dest.writeString(dueDate);
		dest.writeString(dueTime);
		// All four Money fields must be set before writing, because amountString is called on each
		// one.
		dest.writeString(serviceFee.amountString());
		dest.writeString(tax.amountString());
		dest.writeString(gratuity.amountString());
		dest.writeString(price.amountString());
	}
}
