/*
 * Shows the registered room's number and stay dates, with an unlock control and an unregister
 * button. bindViews wires the listeners and then either renders RoomInformation right away, if the
 * shared singleton already reports success, or starts LoadRoomStatusTask, which fills the
 * singleton and calls showRoomInfo on success. UnregisterClickListener leads to UnregisterTask,
 * and UnlockClickListener opens the unlock dialog. contentLayout and progressBar are
 * package-private so these tasks can swap them while they run.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class RoomKeyFragment extends BaseIceFragment {

    LinearLayout contentLayout;
    ProgressBar progressBar;
    private TextViewPlus welcomeView;
    private TextViewPlus roomNumberView;
    private TextViewPlus dateView;
    private ButtonPlus unregisterButton;
    private TextViewPlus unlockLabelView;
    private LinearLayout unlockLayout;
    private TextViewPlus errorView;
    private LinearLayout roomInfoLayout;

    final void showRoomInfo() {
        // A negative room number is treated as having no room. The info block gives way to the
        // error text, and the unlock control is disabled and dimmed to 25% opacity.
        if (RoomInformation.getInstance().roomNumber < 0) {
            roomInfoLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            unlockLayout.setEnabled(false);
            unlockLayout.setAlpha(0.25f);
        } else {
            roomNumberView.setText(Integer.toString(RoomInformation.getInstance().roomNumber));
            // Both ends use the same UTC pattern of weekday name, day of month, month and year, joined
            // with " - ".
            String dateStringCheckin = DateUtils.formatDateTimeWithPatternUtc(RoomInformation.getInstance().checkIn, "E dd MMM yyyy");
            String dateStringCheckout = DateUtils.formatDateTimeWithPatternUtc(RoomInformation.getInstance().checkOut, "E dd MMM yyyy");
            dateView.setText(dateStringCheckin + " - " + dateStringCheckout);
            // The doUnlock argument lets a caller have the unlock dialog open as soon as the room
            // is shown. performClick fires the same UnlockClickListener as a tap. Missing
            // arguments or a missing key count as false.
            if (getArguments() != null && getArguments().getBoolean("doUnlock", false)) {
                unlockLayout.performClick(); // unlock here
            }
        }
    }

    private void loadRoomStatus() {
        new LoadRoomStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void unregisterRoomKey() {
        new UnregisterTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void bindViews() {
        welcomeView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkey_welcome);
        roomNumberView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkey_room);
        dateView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkey_date);
        unregisterButton = (ButtonPlus) rootView.findViewById(ResourceIds.roomkey_unregister);
        unregisterButton.setBackgroundDrawable(themeDrawables.roundedDefaultSelector(context));
        unregisterButton.setOnClickListener(new UnregisterClickListener(this));
        unlockLabelView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkey_unlocklabel);
        unlockLayout = (LinearLayout) rootView.findViewById(ResourceIds.roomkey_unlock);
        unlockLayout.setBackgroundDrawable(themeDrawables.roundedActiveSelector(context));
        unlockLayout.setOnClickListener(new UnlockClickListener(this));
        errorView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkey_error);
        roomInfoLayout = (LinearLayout) rootView.findViewById(ResourceIds.roomkey_roominfo);
        // progressBar and contentLayout are bound before the load below is started, because
        // onPreExecute runs synchronously inside executeOnExecutor and uses them at once.
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.roomkey_progress);
        contentLayout = (LinearLayout) rootView.findViewById(ResourceIds.roomkey_content);

        // A cached successful result skips the network round trip. Both branches write to views,
        // so this must come after every lookup above.
        if (!RoomInformation.getInstance().isSuccess()) {
            loadRoomStatus();
        } else {
            showRoomInfo();
        }
    }

    @Override
    protected void updateLabels() {
        welcomeView.setText(LocalizedText.getText("roomkey", "welcomeLabel"));
        unlockLabelView.setText(LocalizedText.getText("roomkey", "unlockLabel"));
        errorView.setText(LocalizedText.getText("roomkey", "errorNoRoom"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateLayout(inflater, container, LayoutResources.room_key_fragment);
    }
}
