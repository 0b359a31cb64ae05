/*
 * Caches the title, status, date and content text views of one request row for RequestAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class RequestViewHolder
{
	final RequestAdapter owner;

	RequestViewHolder( RequestAdapter owner )
	{
		this.owner = owner;
	}

	TextViewPlus title;

	TextViewPlus status;

	TextViewPlus date;

	TextViewPlus content;
}
