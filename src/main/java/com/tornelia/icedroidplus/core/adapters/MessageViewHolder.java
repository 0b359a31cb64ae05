/*
 * Caches the title, date and content text views of one message row for MessageAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class MessageViewHolder
{
	final MessageAdapter owner;

	MessageViewHolder( MessageAdapter owner )
	{
		this.owner = owner;
	}

	TextViewPlus title;

	TextViewPlus date;

	TextViewPlus content;
}
