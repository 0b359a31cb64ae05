package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

/**
 * Updates the unread badge. Counts above zero are shown as text, and zero or below hides the
 * badge.
 */
class MessageCountUpdater implements Runnable
{
    final MessageCountListener parent;
    final int messageCount;

    MessageCountUpdater(MessageCountListener parent, int messageCount)
    {
        this.parent = parent;
        this.messageCount = messageCount;
    }

    @Override
    public void run()
    {
        // rootView is always set here, because the listener is added only after inflateLayout has
        // inflated it.
        TextView messageCountView = (TextView)parent.fragment.rootView.findViewById(ResourceIds.messagescount);

        if (messageCountView != null)
        {
            if (messageCount > 0)
            {
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setText(NumberFormatter.formatNumberString(Integer.toString(messageCount)));
            }
            else
                messageCountView.setVisibility(View.GONE);
        }
    }
}
