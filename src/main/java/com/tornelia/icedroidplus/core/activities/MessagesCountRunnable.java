/*
 * Shows or hides the unread messages badge on the UI thread, using the count captured when the
 * unread listener created it.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.ResourceIds;

/**
 * A simple runnable class whose purpose is to display the message count for the current number of unread messages.
 */
class MessagesCountRunnable implements Runnable {
    final MainActivityUnreadListener listener;
    final int count;

    MessagesCountRunnable(MainActivityUnreadListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        // The lookup can return null when the current layout has no such view, and the badge
        // update is then skipped.
        TextView messagesCount = (TextView) listener.activity.findViewById(ResourceIds.messagescount);
        if (messagesCount != null) {
            // Zero and negative counts both hide the badge; a count of 7 shows it with the number
            // formatted by NumberFormatter.
            if (count > 0) {
                messagesCount.setVisibility(View.VISIBLE);
                messagesCount.setText(NumberFormatter.formatNumberString(Integer.toString(count)));
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
                messagesCount.setVisibility(View.GONE);
            }
        }
    }
}
