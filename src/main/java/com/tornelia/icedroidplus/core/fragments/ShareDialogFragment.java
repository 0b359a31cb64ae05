/*
 * Shows a dialog where the user enters an email address and a comment to share the text passed in
 * as the "content" argument. Sending is handed to SendEmailClickListener and closing to
 * ShareDialogDismissClickListener. The inputs, error text and content are package-visible so those
 * listeners can read them. validateEmail reports problems by writing a localized message into the
 * error text and showing it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.EmailValidator;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;


public class ShareDialogFragment extends BaseDialogFragment {
    EditTextPlus emailInput;
    EditTextPlus commentInput;
    TextViewPlus errorText;
    private TextViewPlus emailHeader;
    private TextViewPlus commentHeader;
    private ButtonPlus sendButton;
    private ImageButton closeButton;
    String content;

    /**
     * Returns true only for non-empty text that EmailValidator accepts; the two failures get
     * different messages and return false.
     */
    final boolean validateEmail() {
        // The empty check comes first, so a blank field shows the required message, not the
        // invalid one; null text counts as empty.
        if (this.emailInput.getText() == null || this.emailInput.getText().toString().isEmpty()) {
            this.errorText.setText(LocalizedText.getText("share", "validationRequiredLabel"));
            this.errorText.setVisibility(View.VISIBLE);
            return false;
        } else if (EmailValidator.isValidEmail(this.emailInput)) {
            // Success returns without touching errorText.
            return true;
        } else {
            this.errorText.setText(LocalizedText.getText("share", "validationInvalidLabel"));
            this.errorText.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    protected void setupViews() {
        ((RelativeLayout) this.contentView.findViewById(ResourceIds.sharedialog)).requestFocus();
        this.contentView.findViewById(ResourceIds.sharedialog_header).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
        this.emailHeader = (TextViewPlus) this.contentView.findViewById(ResourceIds.sharedialog_emailaddressheader);
        this.errorText = (TextViewPlus) this.contentView.findViewById(ResourceIds.sharedialog_emailaddresserror);
        this.emailInput = (EditTextPlus) this.contentView.findViewById(ResourceIds.sharedialog_emailaddress);
        this.emailInput.setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
        this.emailInput.setHintTextColor(this.styles.focusColors(this.context));
        this.emailInput.setOnFocusChangeListener(new HideOnFocusListener(this));
        this.commentInput = (EditTextPlus) this.contentView.findViewById(ResourceIds.sharedialog_comment);
        this.commentInput.setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
        this.commentInput.setHintTextColor(this.styles.focusColors(this.context));
        this.commentHeader = (TextViewPlus) this.contentView.findViewById(ResourceIds.sharedialog_commentheader);
        this.sendButton = (ButtonPlus) this.contentView.findViewById(ResourceIds.sharedialog_send);
        this.sendButton.setBackgroundDrawable(this.styles.roundedPressedSelector(this.context));
        this.sendButton.setOnClickListener(new SendEmailClickListener(this));
        this.closeButton = (ImageButton) this.contentView.findViewById(ResourceIds.sharedialog_close);
        this.closeButton.setImageDrawable(this.styles.closeIcon(this.context));
        this.closeButton.setOnClickListener(new ShareDialogDismissClickListener(this));
    }

    @Override
    protected void populateLabels() {
        this.emailHeader.setText(LocalizedText.getText("share", "emailAddressLabel"));
        this.emailInput.setHint(LocalizedText.getText("share", "emailAddressHintLabel"));
        this.commentInput.setHint(LocalizedText.getText("share", "commentHintLabel"));
        this.commentHeader.setText(LocalizedText.getText("share", "commentLabel"));
        this.sendButton.setText(LocalizedText.getText("share", "sendLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, content keeps its null default.
        if (getArguments() != null) {
            this.content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.share_dialog_fragment_layout);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int dialogWidth;
        int dialogHeight;
        if (HttpUtility.isTablet(getActivity())) {
            // The integers read here are treated as dp values and converted to pixels below.
            dialogWidth = getActivity().getResources().getInteger(IntegerResources.share_dialog_width);
            dialogHeight = getActivity().getResources().getInteger(IntegerResources.share_dialog_height);
        } else {
            dialogWidth = getActivity().getResources().getInteger(IntegerResources.share_dialog_width);
            dialogHeight = getActivity().getResources().getInteger(IntegerResources.share_dialog_height);
        }
        // applyDimension scales by the display density, so a width of 300 at density 2.0 gives 600
        // pixels. The cast drops any fraction: 301 at density 1.5 gives 451.5, which becomes 451.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dialogWidth, getActivity().getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dialogHeight, getActivity().getResources().getDisplayMetrics());
        // With FLAG_DIM_BEHIND added below, whatever is behind the dialog is darkened by an amount
        // of 0.8, where 1 would be fully dark.
        params.dimAmount = 0.8f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        // The content view gets the same layout parameters as the window.
        this.contentView.setLayoutParams(params);
        return this.contentView;
    }
}
