/*
 * Handles a tap on a message row. It opens the detail view, marks the message read in memory and
 * on the row's status indicator, and, only the first time that message is tapped, stores it in the
 * read cache and lowers the unread badge by one. Both the position and the badge state come from
 * MessagesFragment's shared fields.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Message;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.SessionManager;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessagesFragment fragment;

	MessageItemClickListener(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes fragment.messages directly, which holds because LoadMessagesTask
		// builds the adapter from that same list.
		Message message = (Message) this.fragment.messages.get(position);
		this.fragment.openMessageDetail(message);

		// mark as read
		((Message) this.fragment.messages.get(position)).status = "Read";
		View indicator = view.findViewById(ResourceIds.MessageItemLayout_StatusIndicator);
		indicator.setActivated(false);

		String cacheStatus = this.fragment.messagesReadCache.getString(((Message) this.fragment.messages.get(position)).id, null);

		Logger.debug("MessagesFragment", "Caching message as read: " + ((Message) this.fragment.messages.get(position)).id);

		// The cache check keeps repeated taps on one message from lowering the badge more than
		// once, because the id stays cached after the first tap.
		if (cacheStatus == null) {
			SharedPreferences.Editor editor = this.fragment.messagesReadCache.edit();
			editor.putString(((Message) this.fragment.messages.get(position)).id, "Read");
			editor.apply();

			// The count is parsed back from the badge text, so it relies on that text being plain
			// digits. A badge of "3" becomes "2", while "1" hides the badge instead of showing 0.
			int messagesCount = Integer.parseInt(this.fragment.messagesCountView.getText().toString());

			if (messagesCount == 1) {
				this.fragment.messagesCountView.setVisibility(View.GONE);

				if (HttpUtility.isTablet(this.fragment.getActivity()))
					this.fragment.tabletCountView.setVisibility(View.GONE);
			} else {
				this.fragment.messagesCountView.setText(NumberFormatter.formatNumberString(Integer.toString(messagesCount - 1)));

				if (HttpUtility.isTablet(this.fragment.getActivity())) {
					this.fragment.tabletCountView.setText(NumberFormatter.formatNumberString(Integer.toString(messagesCount - 1)));
				}
			}
		}

		SessionManager.refreshIfDue(this.fragment.context, false, "MessagesFragment");
	}
}
