package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.global.domain.Message;

import java.util.Comparator;

/**
 * Orders messages by their parsed date plus time. The formatter is shared from showMessages.
 */
class MessageDateComparator implements Comparator {

	final LoadMessagesTask task;
	final c.c.a.e.b_2 formatter;

	MessageDateComparator(LoadMessagesTask task, c.c.a.e.b_2 formatter) {
		this.task = task;
		this.formatter = formatter;
	}

	public int compareByDate(Message lhs, Message rhs) {
		c.c.a.b_2 lhsDate = this.formatter.b(lhs.date + lhs.time);
		c.c.a.b_2 rhsDate = this.formatter.b(rhs.date + rhs.time);
		// rhs is the receiver and lhs the argument, the reverse of compare's parameter order.
		return rhsDate.b(lhsDate);
	}

	public int compare(Object lhs, Object rhs) {
		return compareByDate((Message) lhs, (Message) rhs);
	}
}
