/*
 * Form that registers a device for room keys with an email address, a country code and a phone
 * number. bindViews prefills the three fields from stored preferences, themes them and hooks the
 * submit button to SubscriptionSubmitClickListener. That listener clears the error labels and
 * calls validateInputs, and on success submitSubscription starts AddDeviceTask. The inputs, error
 * views, contentLayout and progressBar are package-private so the listener and the task can read
 * and toggle them.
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
import com.tornelia.icedroidplus.core.global.support.EmailValidator;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.regex.Pattern;

public class RoomKeySubscriptionFragment extends BaseIceFragment {

    LinearLayout contentLayout;
    ProgressBar progressBar;
    private TextViewPlus descriptionView;
    private TextViewPlus emailHeaderView;
    EditTextPlus emailInput;
    TextViewPlus emailErrorView;
    private TextViewPlus countryCodeHeaderView;
    EditTextPlus countryCodeInput;
    private TextViewPlus phoneNumberHeaderView;
    EditTextPlus phoneNumberInput;
    TextViewPlus phoneNumberErrorView;
    private ButtonPlus submitButton;

    /**
     * Runs every check instead of stopping at the first failure, so both error labels can show at
     * once, and returns true only if all checks pass. It sets error texts and makes them visible
     * but never hides them, which the caller does beforehand.
     */
    final boolean validateInputs() {
        boolean result = true;

        // email address validation
        if (EmailValidator.isEmpty(emailInput)) {
            emailErrorView.setText(LocalizedText.getText("roomkey", "validationRequiredLabel"));
            emailErrorView.setVisibility(View.VISIBLE);
            result = false;
        } else if (!EmailValidator.isValidEmail(emailInput)) {
            emailErrorView.setText(LocalizedText.getText("roomkey", "validationInvalidLabel"));
            emailErrorView.setVisibility(View.VISIBLE);
            result = false;
        }

        // phone number validation
        if (countryCodeInput.getText() == null || countryCodeInput.getText().toString().isEmpty() || phoneNumberInput.getText() == null || phoneNumberInput.getText().toString().isEmpty()) {
            phoneNumberErrorView.setText(LocalizedText.getText("roomkey", "validationRequiredLabel"));
            phoneNumberErrorView.setVisibility(View.VISIBLE);
            result = false;
        } else {
            // The country code and number are joined without a separator and must be 7 to 15 ASCII
            // digits in total, so a plus sign, spaces or dashes fail. For example, "44" +
            // "2071234567" is 12 digits and passes, while "1" + "23456" is 6 digits and fails.
            String phoneNumberMatchPattern = "^[0-9]{7,15}$";
            if (!Pattern.matches(phoneNumberMatchPattern, countryCodeInput.getText().toString() + phoneNumberInput.getText().toString())) {
                phoneNumberErrorView.setText(LocalizedText.getText("roomkey", "validationInvalidLabel"));
                phoneNumberErrorView.setVisibility(View.VISIBLE);
                result = false;
            }
        }

        return result;
    }

    final void submitSubscription() {
        // The thread pool executor lets this request run alongside other AsyncTasks. Each valid
        // tap starts a new task.
        new AddDeviceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void bindViews() {
        // contentLayout and progressBar are toggled by AddDeviceTask, so they must be bound before
        // any submit.
        contentLayout = (LinearLayout) rootView.findViewById(ResourceIds.roomkeysubscription_content);
        progressBar = (ProgressBar) rootView.findViewById(ResourceIds.roomkeysubscription_progress);
        descriptionView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_description);
        emailHeaderView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_emailheader);
        emailInput = (EditTextPlus) rootView.findViewById(ResourceIds.roomkeysubscription_email);
        emailInput.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
        emailInput.setHintTextColor(themeDrawables.focusColors(context));
        // Prefills the field with the stored value. When the key is absent, the null default
        // leaves the field empty, and the same holds for the two fields below.
        emailInput.setText(PreferenceStore.getStringPreference(context, "openwaysEmail", null));
        emailErrorView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_emailerror);
        countryCodeHeaderView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_countrycodeheader);
        countryCodeInput = (EditTextPlus) rootView.findViewById(ResourceIds.roomkeysubscription_countrycode);
        countryCodeInput.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
        countryCodeInput.setHintTextColor(themeDrawables.focusColors(context));
        countryCodeInput.setText(PreferenceStore.getStringPreference(context, "openwaysCountryCode", null));
        phoneNumberHeaderView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_phonenumberheader);
        phoneNumberInput = (EditTextPlus) rootView.findViewById(ResourceIds.roomkeysubscription_phonenumber);
        phoneNumberInput.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
        phoneNumberInput.setHintTextColor(themeDrawables.focusColors(context));
        phoneNumberInput.setText(PreferenceStore.getStringPreference(context, "openwaysPhoneNumber", null));
        phoneNumberErrorView = (TextViewPlus) rootView.findViewById(ResourceIds.roomkeysubscription_phonenumbererror);
        submitButton = (ButtonPlus) rootView.findViewById(ResourceIds.roomkeysubscription_submit);
        submitButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
        submitButton.setOnClickListener(new SubscriptionSubmitClickListener(this));
    }

    @Override
    protected void updateLabels() {
        descriptionView.setText(LocalizedText.getText("roomkey", "subscriptionDescriptionText"));
        emailHeaderView.setText(LocalizedText.getText("roomkey", "emailHeaderLabel"));
        countryCodeHeaderView.setText(LocalizedText.getText("roomkey", "countryCodeHeaderLabel"));
        phoneNumberHeaderView.setText(LocalizedText.getText("roomkey", "phoneNumberHeaderLabel"));
        submitButton.setText(LocalizedText.getText("roomkey", "submitLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateLayout(inflater, container, LayoutResources.room_key_subscription_fragment_layout);
    }
}
