/*
 * Parcelable creator that rebuilds DirectionItemInfo objects through the DirectionItemInfo(Parcel)
 * constructor and makes typed DirectionItemInfo arrays. The two interface methods delegate to the
 * typed helpers.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class DirectionItemInfoCreator implements Parcelable.Creator
{

	public DirectionItemInfo parseDirectionItem(Parcel source)
	{
		return new DirectionItemInfo(source);
	}

	public DirectionItemInfo[] newDirectionArray(int size)
	{
		return new DirectionItemInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source)
	{
		return parseDirectionItem(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newDirectionArray(size);
	}

}
