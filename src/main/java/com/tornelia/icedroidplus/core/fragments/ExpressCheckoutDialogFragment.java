/*
 * A dialog that shows an order total and collects an email address for express checkout. The total
 * arrives as the "total" argument in onCreate, and onCreateView sizes the window and dims the
 * screen behind it. setupViews finds and styles the views and attaches the focus, submit and close
 * listeners. It also starts a background thread that asks the server whether an email is required.
 * validateEmail then checks the field against that flag and shows a localized error.
 * emailRequired, emailField and emailErrorText are package-visible so that the listener and
 * runnable classes beside this one can reach them.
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

import views.ViewFinder;


public class ExpressCheckoutDialogFragment extends BaseDialogFragment {
    /**
     * Set through setListener; stays null if no listener is set.
     */
    EmailEnteredListener listener;

    private String total;
    /**
     * Written by the LoadSettingRunnable thread and read by validateEmail on the UI thread; it
     * stays false until the server answers true, so a check made before then treats the email as
     * optional.
     */
    boolean emailRequired = false;

    private TextViewPlus emailHeaderText;
    TextViewPlus emailErrorText;
    EditTextPlus emailField;
    private ImageButton closeButton;
    private TextViewPlus totalText;
    private TextViewPlus descriptionText;
    private ButtonPlus submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, total stays null.
            total = getArguments().getString("total");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // contentView is used and returned below, so this call has to come first.
        super.createContentView(inflater, LayoutResources.express_checkout_dialog_fragment_layout);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int width = 0;
        int height = 0;

        // Both branches read the same two resource ids.
        if(HttpUtility.isTablet(getActivity())) {
            width = getActivity().getResources().getInteger(IntegerResources.express_checkout_dialog_width);
            height = getActivity().getResources().getInteger(IntegerResources.express_checkout_dialog_height);
        } else {
            width = getActivity().getResources().getInteger(IntegerResources.express_checkout_dialog_width);
            height = getActivity().getResources().getInteger(IntegerResources.express_checkout_dialog_height);
        }

        // Converts the dp values to pixels for the current display density before they go into the
        // window params.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getActivity().getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics());

        params.width = width;
        params.height = height;
        // Darkens the activity behind by 80 percent once FLAG_DIM_BEHIND is added below.
        params.dimAmount=0.80f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        // The window's params are a ViewGroup.LayoutParams subclass, so the content view takes the
        // same pixel width and height.
        contentView.setLayoutParams(params);

        return contentView;
    }

    @Override
    protected void setupViews() {

        RelativeLayout rl = (RelativeLayout) ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog);
        // Asks for focus on the container so that the email field does not start focused and its
        // focus listener runs only when the user moves into it.
        rl.requestFocus();

        View header = ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_header);
        header.setBackgroundDrawable(styles.headerBarGradient(context));

        emailHeaderText = (TextViewPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_emailaddressheader);
        emailErrorText = (TextViewPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_emailaddresserror);

        emailField = (EditTextPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_emailaddress);
        emailField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        emailField.setHintTextColor(styles.focusColors(context));
        // Hides the error text each time the field gains focus.
        emailField.setOnFocusChangeListener(new EmailFocusChangeListener(this));

        totalText = (TextViewPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_total);
        totalText.setText(total);

        descriptionText = (TextViewPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_description);

        submitButton = (ButtonPlus)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_submit);
        submitButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        submitButton.setOnClickListener(new ExpressCheckoutSubmitClickListener(this));

        closeButton = (ImageButton)ViewFinder.findView(contentView, ResourceIds.expresscheckoutdialog_close);
        closeButton.setImageDrawable(styles.closeIcon(context));
        closeButton.setOnClickListener(new ExpressCheckoutCloseListener(this));

        //load the email requirement setting from the server
        fetchEmailRequirement();
    }

    public void setListener(EmailEnteredListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only when the field passes both checks; otherwise it shows one localized error
     * and returns false. The required check runs only when emailRequired is set. The format check
     * runs only when EmailValidator.isEmpty reports the field non-empty, so an empty field that is
     * not required counts as valid. A valid result does not hide an error shown earlier.
     */
    final boolean validateEmail()
    {
        boolean valid = false;

        //check email
        if (emailRequired && (emailField.getText() == null || emailField.getText().toString().isEmpty()))
        {
            emailErrorText.setText(LocalizedText.getText("expresscheckout", "validationRequiredLabel"));
            emailErrorText.setVisibility(View.VISIBLE);
        }
        else if (!EmailValidator.isEmpty(emailField) && !EmailValidator.isValidEmail(emailField))
        {
            emailErrorText.setText(LocalizedText.getText("expresscheckout", "validationInvalidLabel"));
            emailErrorText.setVisibility(View.VISIBLE);
        }
        else
        {
            valid = true;
        }

        return valid;
    }

    private void fetchEmailRequirement()
    {
        // A plain thread keeps the network call off the UI thread; nothing waits for it, so
        // validateEmail may run before the flag arrives.
        new Thread(new LoadSettingRunnable(this)).start();
    }

    /**
     * Fills the labels from the "expresscheckout" localized text group; it uses views found in
     * setupViews, so it must run after them.
     */
    @Override
    protected void populateLabels() {

        emailHeaderText.setText(LocalizedText.getText("expresscheckout", "emailAddressLabel"));
        emailField.setHint(LocalizedText.getText("expresscheckout", "emailAddressHintLabel"));
        descriptionText.setText(LocalizedText.getText("expresscheckout", "descriptionText"));
        submitButton.setText(LocalizedText.getText("expresscheckout", "submitLabel"));
    }
}
