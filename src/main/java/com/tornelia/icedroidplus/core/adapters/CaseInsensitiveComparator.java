/*
 * Orders two objects by comparing them as strings, ignoring case; arguments that are not Strings
 * fail the cast with a ClassCastException.
 */
package com.tornelia.icedroidplus.core.adapters;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator
{
	final FlightStatInfoPickerAdapter owner;

	CaseInsensitiveComparator( FlightStatInfoPickerAdapter owner )
	{
		this.owner = owner;
	}

	public int compareStrings( String strX, String strY )
	{
		return strX.compareToIgnoreCase( strY );
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		return compareStrings( ( String ) o1, ( String ) o2 );
	}
}
