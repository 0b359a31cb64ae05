package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

/**
 * Only the count callback is used. It forwards the unread count to the UI thread through runOnUi,
 * which drops it when the fragment is detached.
 */
class MessageCountListener implements StateCallback
{
    final BaseIceFragment fragment;

    MessageCountListener(BaseIceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged (
            boolean newState)
    {
    }

    @Override
    public void onStateChangedWithCode (
            boolean newState,
            int messageCount)
    {
        fragment.runOnUi(new MessageCountUpdater(this, messageCount));
    }

    @Override
    public void onEnabledChanged (
            boolean enabled)
    {
    }

    @Override
    public void onVisibleChanged (
            boolean visible)
    {
    }
}
