/*
 * Modal prompt that offers either unlocking the room or continuing to guest services. setupViews
 * themes both controls. The unlock area's listener dismisses the dialog and opens the room key
 * activity with an unlock request, and the guest services button only dismisses. onCreateView
 * builds the content through the base class and then adjusts the dialog window.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class RoomKeyPromptDialogFragment extends BaseDialogFragment {
    private TextViewPlus unlockLabelView;
    private LinearLayout unlockLayout;

    private ButtonPlus guestServicesButton;

    @Override
    protected void setupViews() {
        unlockLabelView = (TextViewPlus) contentView.findViewById(ResourceIds.roomkeypromptdialog_unlocklabel);
        unlockLayout = (LinearLayout) contentView.findViewById(ResourceIds.roomkeypromptdialog_unlock);
        unlockLayout.setBackgroundDrawable(styles.roundedActiveSelector(context));
        unlockLayout.setOnClickListener(new UnlockPromptClickListener(this));

        guestServicesButton = (ButtonPlus) contentView.findViewById(ResourceIds.roomkeypromptdialog_guestservices);
        guestServicesButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        guestServicesButton.setOnClickListener(new PromptDismissClickListener(this));
    }

    @Override
    protected void populateLabels() {
        unlockLabelView.setText(LocalizedText.getText("roomkey", "unlockLabel"));

        guestServicesButton.setText(LocalizedText.getText("roomkey", "guestServicesLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.room_key_prompt_dialog_fragment_layout);

        // The screen behind the dialog is dimmed to 90%, and a tap outside no longer closes the
        // prompt.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.9f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(false);

        // The same window attribute object is reused as the content view's layout params.
        contentView.setLayoutParams(params);
        // A transparent window background lets the content layout's own drawing show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return contentView;
    }
}
