/*
 * Handles connection events and server messages for the room controls screen. On connect it marks
 * the connection stale, subscribes to the configured room and either reconnects when no
 * configuration has arrived yet or redraws the current view. A configUpdate message replaces the
 * activity's configuration and redraws it, and an update message with a status command replaces
 * the thermostat state and pushes it to the control. Errors and disconnects both ask the activity
 * to schedule a reconnect. View work is always posted to the UI thread.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.domain.ThermostatInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.subscription.ConnectionCallbacks;
import com.tornelia.icedroidplus.core.utility.subscription.DataSubscriptionManager;
import realtime.client.MessageEvent;
import realtime.client.ConnectionException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection callbacks for the data subscription manager used by the RoomControlsActivity.  This will handle
 * all of the incoming server messages.
 */
class RoomControlsConnectionCallbacks extends ConnectionCallbacks {
    final RoomControlsIceActivity activity;

    RoomControlsConnectionCallbacks(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // RoomControlsReconnectTask reads this flag and disconnects before subscribing again when
        // it is set.
        activity.stale = true;
        DataSubscriptionManager.getInstance().subscribe(GlobalSettings.getInstance().roomControlsRoom);
        // With no configuration yet, a reconnect is requested rather than redrawing an empty view.
        if (activity.configuration == null) {
            DataSubscriptionManager.getInstance().reconnect();
        } else {
            activity.runOnUiThread(new RoomControlsRefreshRunnable(this));
        }
    }

    @Override
    public void onConnectionError(ConnectionException exception) {
        exception.printStackTrace();
        activity.scheduleReconnect();
    }

    @Override
    public void onMessage(String channel, MessageEvent event, Object... parameters) {
        super.onMessage(channel, event, parameters);
        // Channel names are compared with the literal on the left, so a null channel matches no
        // branch.
        if ("configUpdate".equals(channel)) {
            // The first parameter of configUpdate and update messages is expected to be a
            // JSONObject.
            JSONObject object = (JSONObject) parameters[0];
            // The configuration is replaced off the UI thread and only then redrawn through a
            // posted runnable.
            activity.configuration = RoomInfo.parseRoomInfo(activity, object);
            activity.runOnUiThread(new RoomControlsConfigRefreshRunnable(this));
        } else if ("update".equals(channel)) {
            JSONObject object = (JSONObject) parameters[0];
            Logger.debug("RoomControlsActivity", object.toString());
            try {
                // Checking has first keeps messages without a command type from throwing; update
                // messages with any other command type are ignored.
                if (object.has("commandType") && object.getString("commandType").equals("status")) {
                    activity.thermostatState = ThermostatInfo.parse(object);
                    activity.runOnUiThread(new RoomControlsStatusRunnable(this));
                }
            } catch (JSONException jex) {
                Logger.error("RoomControlsActivity", "There was a problem parsing the room controls status update.");
                jex.printStackTrace();
            }
        } else if ("specialMessage".equals(channel)) {

        }
    }

    @Override
    public void onDisconnected() {
        // Logs the room controls server address, not the room that was subscribed to.
        Logger.debug("RoomControlsActivity", "DISCONNECTED: " + GlobalSettings.getInstance().roomControlsServer);
        activity.scheduleReconnect();
    }
}
