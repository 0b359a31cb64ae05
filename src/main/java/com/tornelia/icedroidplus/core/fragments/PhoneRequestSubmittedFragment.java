/*
 * Confirmation dialog shown after a phone request, with a title, subtitle and guest name taken
 * from the fragment arguments and a localized done button that dismisses it. onCreate reads the
 * arguments, onCreateView inflates the layout into contentView, and setupViews fills the texts and
 * wires the button. populateLabels uses actionButton, so it must run after setupViews.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class PhoneRequestSubmittedFragment extends BaseDialogFragment
{

    private String guestName;
    private ButtonPlus actionButton;
    private String subtitle;
    private String title;

    public PhoneRequestSubmittedFragment()
    {
    }

    @Override
    public void setupViews()
    {
        ((TextViewPlus)contentView.findViewById(ResourceIds.phonerequestsubmitted_guest)).setText(guestName);
        ((TextViewPlus)contentView.findViewById(ResourceIds.phonerequestsubmitted_title)).setText(title);
        ((TextViewPlus)contentView.findViewById(ResourceIds.phonerequestsubmitted_subtitle)).setText(subtitle);
        actionButton = (ButtonPlus)contentView.findViewById(ResourceIds.phonerequestsubmitted_done);
        // The button's pressed-state background comes from the shared styles, and its label is set
        // separately in populateLabels.
        actionButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        actionButton.setOnClickListener(new PhoneRequestDoneListener(this));
    }

    @Override
    protected void populateLabels()
    {
        // Only the button label is localized; the other three texts are used exactly as passed in.
        actionButton.setText(LocalizedText.getText("request", "requestConfirmationDoneLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, or for a missing key, getString leaves the field null.
        if(getArguments() != null)
        {
            title = getArguments().getString("confirmationTitle");
            subtitle = getArguments().getString("confirmationSubtitle");
            guestName = getArguments().getString("confirmationGuest");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.createContentView(layoutInflater, LayoutResources.phone_request_submitted_fragment_layout);
        return contentView;
    }
}
