/*
 * Screen where the user enters the code that confirms this device. bindViews finds and themes the
 * views and wires the confirm button to RoomKeyConfirmClickListener, and updateLabels fills in
 * localized texts. A tap validates the field with isKeyValid, and submitKey then starts
 * ConfirmDeviceTask, which reads keyInput and toggles contentLayout and progressBar. Those fields
 * are package-private because the listener and the task reach into them.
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
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class RoomKeyConfirmationFragment extends BaseIceFragment {

    LinearLayout contentLayout;
    ProgressBar progressBar;
    private TextViewPlus descriptionView;
    private TextViewPlus keyHeaderView;
    EditTextPlus keyInput;
    TextViewPlus keyErrorView;
    private ButtonPlus confirmButton;

    /**
     * Only checks that the field is not empty, so any non-empty text passes. For an empty or null
     * field it shows the required-field message in keyErrorView and returns false.
     */
    final boolean isKeyValid() {
        boolean result = true;
        if (keyInput.getText() == null || keyInput.getText().toString().isEmpty()) {
            keyErrorView.setText(LocalizedText.getText("roomkey", "validationRequiredLabel"));
            keyErrorView.setVisibility(View.VISIBLE);
            result = false;
        }
        return result;
    }

    final void submitKey() {
        // The thread pool executor keeps this request from queuing behind other AsyncTasks on the
        // default serial executor. Each tap that passes validation starts a new task.
        new ConfirmDeviceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void bindViews() {
        // contentLayout and progressBar have to be bound before any submit, because
        // ConfirmDeviceTask's onPreExecute uses them at once.
        contentLayout = (LinearLayout) rootView.findViewById(ResourceIds.roomkeyconfirmation_content);
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.roomkeyconfirmation_progress);
        descriptionView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeyconfirmation_description);
        keyHeaderView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeyconfirmation_keyheader);
        keyInput = (EditTextPlus) rootView.findViewById(ResourceIds.roomkeyconfirmation_key);
        keyInput.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
        keyInput.setHintTextColor(themeDrawables.focusColors(context));
        keyErrorView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeyconfirmation_keyerror);
        confirmButton = (ButtonPlus) rootView.findViewById(ResourceIds.roomkeyconfirmation_confirm);
        confirmButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
        confirmButton.setOnClickListener(new RoomKeyConfirmClickListener(this));
    }

    @Override
    protected void updateLabels() {
        descriptionView.setText(LocalizedText.getText("roomkey", "confirmationDescriptionText"));
        keyHeaderView.setText(LocalizedText.getText("roomkey", "keyHeaderLabel"));
        confirmButton.setText(LocalizedText.getText("roomkey", "confirmLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateLayout(inflater, container, LayoutResources.room_key_confirmation_fragment_layout);
    }
}
