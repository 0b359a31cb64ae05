/*
 * Sends a button command for the room control held in the pressed view's tag through the shared
 * data subscription connection.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.RoomControl;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.utility.subscription.DataSubscriptionManager;

/**
 * The listener implementation for when the user pushes a room control button.
 */
class RoomControlCommandListener implements View.OnClickListener {
    final RoomControlsIceActivity activity;

    RoomControlCommandListener(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each control button must carry its RoomControl as its tag, or this cast fails.
        RoomControl control = (RoomControl) view.getTag();
        JsonBuilder builder = new JsonBuilder();
        builder.put("roomID", activity.configuration.roomNumber);
        // The view ID comes from the view at currentViewIndex, so the index must be in range of
        // the current configuration's views.
        builder.put("viewID", Integer.toString(activity.configuration.views.get(activity.currentViewIndex).viewId));
        builder.put("controlID", control.controlId);
        builder.put("commandType", "button");
        // Every press sends the fixed command type "button" with the fixed value "1".
        builder.put("value", "1");
        DataSubscriptionManager.getInstance().send(builder.toString());
    }
}
