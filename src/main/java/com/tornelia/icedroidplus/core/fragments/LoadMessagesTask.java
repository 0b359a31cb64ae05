/*
 * Loads the guest's messages off the UI thread for MessagesFragment and reads and writes that
 * fragment's package-private fields directly. Before the load, onPreExecute hides the list and the
 * no-data view and shows the spinner. In the background, doInBackground posts the guest and
 * language ids to the message bank endpoint, and to a second endpoint when guest message types are
 * on, and stores the parsed list. onPostExecute sorts newest first, counts messages not yet in the
 * read cache, updates the unread badges, shows either the list or the no-data view, and re-enables
 * refresh.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import org.joda.time.format.DateTimeFormatter;

import com.tornelia.icedroidplus.core.adapters.MessageAdapter;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.domain.Message;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

import java.util.Collections;
import java.util.List;

class LoadMessagesTask extends AsyncTask {

	final MessagesFragment fragment;

	LoadMessagesTask(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns true only when the first request gets a non-null response and the resulting list is
	 * non-empty. If the second request fails, the messages from the first are kept. If the first
	 * request fails, fragment.messages is left as it was and false is returned.
	 */
	protected Boolean fetchMessages(Object... params) {
		Boolean success = false;

		JsonBuilder json = new JsonBuilder();
		json.put("guestId", this.fragment.userSession.guestUserId);
		json.put("languageId", Language.getInstance().currentGuid(this.fragment.context));

		GlobalSettings settings = GlobalSettings.getInstance();
		// The service path is appended straight to icsUrl, so icsUrl has to end with the path
		// separator.
		String response = HttpUtility.postJson(settings.icsUrl + "WSGuestUser.asmx/getUserMessageBank", json.toString());

		if (response != null) {
			this.fragment.messages = Message.parseList(response);

			if (settings.messageTypeGuest) {
				response = HttpUtility.postJson(settings.icsUrl + "WSGuestUser.asmx/getUserMessages", json.toString());

				if (response != null) {
					this.fragment.messages.addAll(Message.parseList(response));
				}
			}

			if ((this.fragment.messages != null) && (this.fragment.messages.size() > 0)) {
				success = true;
			}
		}

		return success;
	}

	/**
	 * Runs on the UI thread with the result of fetchMessages. It skips everything once the
	 * fragment has lost its activity, because every step touches views or the activity.
	 */
	protected void showMessages(Boolean success) {
		if (this.fragment.getActivity() != null) {
			if (success) {
				// The pattern has no separator between the year and the hour because
				// MessageDateComparator parses date and time concatenated with nothing in between.
				final DateTimeFormatter formatter = DateUtils.parseDateTime("M/d/yyyyh:mm a");
				int unreadMessages = 0;

				Collections.sort(this.fragment.messages, new MessageDateComparator(this, formatter));

				// messages not yet cached as read
				for (Message message : (List<Message>) this.fragment.messages) {
					// Unread status comes only from the local read cache, keyed by message id; the
					// server's status field plays no part in the count.
					if (this.fragment.messagesReadCache.getString(message.id, null) == null) {
						unreadMessages++;
					}
				}

				// The badges are only shown and updated when there is at least one unread message;
				// with zero unread they are left as they were.
				if (unreadMessages > 0) {
					this.fragment.messagesCountView.setText(NumberFormatter.formatNumberString(Integer.toString(unreadMessages)));
					this.fragment.messagesCountView.setVisibility(View.VISIBLE);

					if (HttpUtility.isTablet(this.fragment.getActivity())) {
						this.fragment.tabletCountView.setText(NumberFormatter.formatNumberString(Integer.toString(unreadMessages)));
						this.fragment.tabletCountView.setVisibility(View.VISIBLE);
					}
				}

				// profileProgressBar is only bound on phones, so it is hidden only there.
				if (!HttpUtility.isTablet(this.fragment.getActivity()))
					this.fragment.profileProgressBar.setVisibility(View.GONE);

				this.fragment.progressBar.setVisibility(View.GONE);
				this.fragment.messagesList.setAdapter(new MessageAdapter(this.fragment.getActivity(), this.fragment.messages));
				this.fragment.messagesList.setVisibility(View.VISIBLE);
			} else {
				if (!HttpUtility.isTablet(this.fragment.getActivity())) {
					this.fragment.profileProgressBar.setVisibility(View.GONE);
				}

				this.fragment.progressBar.setVisibility(View.GONE);
				this.fragment.noDataView.setVisibility(View.VISIBLE);
			}

			// Refresh is re-enabled and restored to full opacity after both success and failure.
			this.fragment.refreshButton.setEnabled(true);
			this.fragment.refreshButton.setAlpha(1);
		}
	}

	/**
	 * Runs on the executor thread given by MessagesFragment.loadMessages.
	 */
	protected Object doInBackground(Object[] params) {
		return fetchMessages(params);
	}

	protected void onPostExecute(Object success) {
		showMessages((Boolean) success);
	}

	/**
	 * Runs on the UI thread before the fetch and hides any earlier results or no-data text.
	 */
	protected void onPreExecute() {
		this.fragment.messagesList.setVisibility(View.GONE);
		this.fragment.noDataView.setVisibility(View.GONE);
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}
}
