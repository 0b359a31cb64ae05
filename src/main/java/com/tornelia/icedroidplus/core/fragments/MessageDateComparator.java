/*
 * Sorts messages newest first by parsing each message's date and time, joined with nothing in
 * between, with the formatter that LoadMessagesTask passes in.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.global.domain.Message;

import java.util.Comparator;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

class MessageDateComparator implements Comparator {

	final LoadMessagesTask task;
	final DateTimeFormatter formatter;

	MessageDateComparator(LoadMessagesTask task, DateTimeFormatter formatter) {
		this.task = task;
		this.formatter = formatter;
	}

	/**
	 * Compares rhs against lhs, the reverse of the natural order, so later messages come first.
	 * Text that does not fit the pattern makes Joda's parseDateTime throw
	 * IllegalArgumentException, which aborts the whole sort.
	 */
	public int compareByDate(Message lhs, Message rhs) {
		DateTime lhsDate = this.formatter.parseDateTime(lhs.date + lhs.time);
		DateTime rhsDate = this.formatter.parseDateTime(rhs.date + rhs.time);
		return rhsDate.compareTo(lhsDate);
	}

	public int compare(Object lhs, Object rhs) {
		return compareByDate((Message) lhs, (Message) rhs);
	}
}
