package com.tornelia.icedroidplus.core.utility.subscription;

import com.tornelia.icedroidplus.core.global.support.Logger;

import realtime.client.ClientListener;
import realtime.client.ConnectionException;
import realtime.client.MessageEvent;

/**
 * Receives the events of a data subscription: the connection made, lost or failed, and each message
 * the server sends. Subclasses override what they need; the defaults log.
 */
public abstract class ConnectionCallbacks implements ClientListener {
    @Override
    public void onConnected() {
        Logger.debug("DataSubscription", "connected");
    }

    @Override
    public void onConnectionError(ConnectionException exception) {
        Logger.error("DataSubscription", "connection error: " + exception.getMessage());
    }

    @Override
    public void onMessage(String channel, MessageEvent event, Object... parameters) {
        Logger.debug("DataSubscription", "message on " + channel);
    }

    @Override
    public void onDisconnected() {
        Logger.debug("DataSubscription", "disconnected");
    }
}
