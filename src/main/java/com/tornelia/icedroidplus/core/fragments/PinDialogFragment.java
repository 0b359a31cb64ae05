/*
 * Dialog that asks for a PIN and compares it with the one passed in its arguments under "pin".
 * onCreate reads the expected PIN, and onCreateView inflates the layout and sizes the window.
 * setupViews hands this dialog to PinFocusListener, PinTextWatcher, PinSubmitListener and
 * PinCloseListener, which share the package-private pinField, pinErrorLabel and confirmListener
 * fields. validatePin shows an error on an empty or wrong entry, and PinSubmitListener notifies
 * and dismisses only when it returns true.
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
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class PinDialogFragment extends BaseDialogFragment {
    EditTextPlus pinField;
    TextViewPlus pinErrorLabel;
    private TextViewPlus pinHeaderLabel;
    private ButtonPlus submitButton;
    private ImageButton closeButton;
    /**
     * Expected PIN from the "pin" argument; it stays null without arguments, and then every
     * non-empty entry fails validatePin as invalid.
     */
    private String pin;
    /**
     * Told only after a correct PIN. Closing the dialog, by its close button or Back, tells nobody.
     */
    Refreshable confirmListener;

    /**
     * Returns true only when the field text equals pin exactly, case included. Otherwise it fills
     * and shows the error label: the required text for empty input, the invalid text for a
     * mismatch. Example: pin "1234" with entry "123" shows invalidLabel and returns false.
     */
    final boolean validatePin() {
        boolean pinValid = false;
        // The null check comes first so toString() is never called on a missing text.
        if (pinField.getText() == null || pinField.getText().toString().isEmpty()) {
            pinErrorLabel.setText(LocalizedText.getText("global", "requiredLabel"));
            pinErrorLabel.setVisibility(View.VISIBLE);
        } else if (!pinField.getText().toString().equals(pin)) {
            pinErrorLabel.setText(LocalizedText.getText("global", "invalidLabel"));
            pinErrorLabel.setVisibility(View.VISIBLE);
        } else
            pinValid = true;

        return pinValid;
    }

    @Override
    protected void setupViews() {
        ((RelativeLayout)contentView.findViewById(R.id.pindialog)).requestFocus();

        contentView.findViewById(R.id.pindialog_header).setBackgroundDrawable(styles.headerBarGradient(context));

        pinHeaderLabel = ((TextViewPlus) contentView.findViewById(R.id.pindialog_pinheader));
        pinErrorLabel = (TextViewPlus) contentView.findViewById(R.id.pindialog_pinerror);
        pinField = (EditTextPlus) contentView.findViewById(R.id.pindialog_pin);
        pinField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        pinField.setHintTextColor(styles.focusColors(context));
        // Focus and an emptied field both hide the error label with INVISIBLE, so the label keeps
        // its space and the layout does not jump.
        pinField.setOnFocusChangeListener(new PinFocusListener(this));
        pinField.addTextChangedListener(new PinTextWatcher(this));
        submitButton = ((ButtonPlus) contentView.findViewById(R.id.pindialog_submit));
        submitButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        submitButton.setOnClickListener(new PinSubmitListener(this));
        closeButton = (ImageButton) contentView.findViewById(R.id.pindialog_close);
        closeButton.setImageDrawable(styles.closeIcon(context));
        // This path dismisses without calling confirmListener, unlike PinSubmitListener.
        closeButton.setOnClickListener(new PinCloseListener(this));
    }

    /**
     * Keeps the listener away from the base class, which would tell it on every dismissal.
     */
    @Override
    public void setDismissListener(Refreshable listener) {
        confirmListener = listener;
    }

    @Override
    protected void populateLabels() {
        // Only static texts are set here; the error label gets its text from validatePin when an
        // entry fails.
        pinHeaderLabel.setText(LocalizedText.getText("pin", "headerLabel"));
        pinField.setHint(LocalizedText.getText("pin", "hintLabel"));
        submitButton.setText(LocalizedText.getText("pin", "submitLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "pin" key also leaves pin null.
            pin = getArguments().getString("pin");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.pin_dialog_fragment_layout);

        // The window's current attributes are changed in place and written back with setAttributes
        // below.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // Tablets and phones currently use the same dialog size
        int x, y;
        if (HttpUtility.isTablet(getActivity())) {
            x = getActivity().getResources().getInteger(IntegerResources.pin_dialog_width);
            y = getActivity().getResources().getInteger(IntegerResources.pin_dialog_height);
        } else {
            x = getActivity().getResources().getInteger(IntegerResources.pin_dialog_width);
            y = getActivity().getResources().getInteger(IntegerResources.pin_dialog_height);
        }

        // The integer resources are in dp and become pixels here, e.g. 300 dp at density 2.0 gives
        // 600 px.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, getActivity().getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, y, getActivity().getResources().getDisplayMetrics());
        // The dim level only applies because FLAG_DIM_BEHIND is added after the attributes are
        // set.
        params.dimAmount = 0.8f;

        this.getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With outside touches ignored, the dialog ends only by a valid submit, the close button
        // or Back.
        getDialog().setCanceledOnTouchOutside(false);

        // The same params object sizes the content view, so it matches the window size.
        contentView.setLayoutParams(params);

        return contentView;
    }
}
