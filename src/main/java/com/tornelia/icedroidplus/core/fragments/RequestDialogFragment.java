/*
 * Builds and runs a dialog form for a service request whose visible fields depend on the
 * ServiceType read from the fragment arguments. onCreate reads the arguments and picks 12- or
 * 24-hour formats, onCreateView sizes the dialog window, setupViews binds or inflates only the
 * views the type's flags call for and then starts the background loading tasks, and populateLabels
 * fills in localized text for those same views. layoutFields places the per-type field layouts,
 * one per row on phones or two per row on tablets, and validateFields marks each missing or
 * malformed value in its own error label. submit checks guest access when the guest must
 * authenticate, rechecks the booking time against the lead time, and sends the request on its own
 * thread. The same type flags gate binding, layout, validation and focus clearing, so each of
 * those steps only touches views that setupViews bound.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.NamedId;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.model.ServiceType;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Widget references and form state are kept as fields so the validation, layout and submit steps
 * can share them; the package-private ones are also visible to the listener and task classes in
 * this package that are constructed with this fragment.
 */
public class RequestDialogFragment extends BaseDialogFragment {
    // widgets
    TextViewPlus titleLabel;
    TextViewPlus subtitleLabel;
    ImageView cardImageView;
    TextViewPlus guestLabel;
    TextViewPlus confirmTitle;
    TextViewPlus confirmSubtitle;
    private LinearLayout globalCredentials;
    ButtonPlus submitButton;
    private ImageButton closeButton;
    private TextViewPlus errorLabel;
    ProgressBar progressBar;

    // guest info to be prefilled in the request fields
    private LinearLayout roomWrapper;
    /**
     * Wrappers around the room, access code and arrival date inputs; setupViews hides whichever
     * ones do not apply to the current authentication mode.
     */
    private LinearLayout accessCodeWrapper;
    private LinearLayout arrivalDateWrapper;
    LinearLayout arrivalDateBg;
    private TextViewPlus nameHeader;
    TextViewPlus nameError;
    private TextViewPlus roomHeader;
    TextViewPlus roomError;
    private TextViewPlus accessCodeHeader;
    TextViewPlus accessCodeError;
    private TextViewPlus arrivalDateHeader;
    TextViewPlus arrivalDateError;
    /**
     * Bound only when the guest is enabled and authentication is overridden, so it stays null in
     * every other mode; its value is kept separately in arrivalDateValue.
     */
    TextViewPlus arrivalDateField;

    // general header/error fields
    private TextViewPlus dateHeader;
    TextViewPlus dateError;
    private TextViewPlus timeHeader;
    TextViewPlus timeError;

    /**
     * submittedLayout, contentLayout and progressBar carry the form, progress and confirmation
     * states; submit hides contentLayout and shows progressBar before any background work starts.
     */
    LinearLayout submittedLayout;
    RelativeLayout contentLayout;
    /**
     * Container that layoutFields fills with the per-type field layouts, or with two-field rows on
     * tablets.
     */
    LinearLayout fieldLayout;
    LinearLayout fieldWrapper;
    private LinearLayout dateFieldWrapper;
    private LinearLayout timeFieldWrapper;
    LinearLayout dateFieldBg;
    LinearLayout timeFieldBg;

    // hidden layouts used to place the fields on the main layout
    private LinearLayout optionsLayout;
    /**
     * Each of these layouts is inflated from the same request field template in setupViews only
     * when the type flag that needs it is set, stays null when that flag is clear, and is not in
     * the view tree until layoutFields adds it to fieldLayout.
     */
    private LinearLayout ticketLayout;
    private LinearLayout personsLayout;
    private LinearLayout phoneLayout;
    private LinearLayout smsLayout;
    private LinearLayout smsProviderLayout;
    private LinearLayout fromToWrapper;
    private LinearLayout commentWrapper;
    /**
     * A single invisible copy of the field template that fills the second half of the last tablet
     * row when the count of field layouts is odd.
     */
    private LinearLayout spacerLayout;

    // fields
    TextViewPlus optionsHeader;
    TextViewPlus ticketHeader;
    TextViewPlus personsError;
    TextViewPlus phoneError;
    TextViewPlus smsError;
    TextViewPlus smsProviderError;
    private TextViewPlus smsProviderHeader;
    private TextViewPlus fromHeader;
    TextViewPlus fromError;
    private TextViewPlus toHeader;
    TextViewPlus toError;
    /**
     * dateField and timeField only display text; the strings parsed back into a DateTime are
     * dateValue and timeValue, while validateFields checks the displayed text for emptiness.
     */
    TextViewPlus dateField;
    TextViewPlus timeField;
    TextViewPlus optionsError;
    TextViewPlus ticketError;
    TextViewPlus commentHeader;

    // misc fields to be populated
    EditTextPlus nameField;
    EditTextPlus roomField;
    EditTextPlus accessCodeField;
    EditTextPlus ticketField;
    EditTextPlus personsField;
    EditTextPlus phoneField;
    EditTextPlus smsField;
    EditTextPlus smsProviderField;
    EditTextPlus fromField;
    EditTextPlus toField;
    EditTextPlus commentField;
    EditTextPlus optionsField;
    /**
     * onPause dismisses the date, time and options popups; the null checks there cover any popup
     * that was never assigned.
     */
    PopupWindow datePopup;
    PopupWindow timePopup;
    PopupWindow optionsPopup;
    PopupWindow errorPopup;

    // fields that will contain the "special" data
    String specialTitle;
    String specialImage;
    /**
     * Read from the arguments and cast to HashMap, so a Serializable of another type under that
     * key throws ClassCastException.
     */
    Map specialExtra;

    // data
    private DateTime slotMatcher;
    String menuId;
    /**
     * The listeners are created once per fragment instance, each holding a reference back to it,
     * and are attached in setupViews: date and time to their fields, options to the options field,
     * the alternative one to the SMS provider field and the popup one to the arrival date field.
     */
    private View.OnClickListener dateClickListener = new DatePickerOnClickListener(this);
    private View.OnClickListener timeClickListener = new TimePickerOnClickListener(this);
    private View.OnClickListener optionsClickListener = new OptionsPickerOnClickListener(this);
    private View.OnClickListener smsProviderClickListener = new AltOptionsPickerOnClickListener(this);
    private View.OnClickListener arrivalDateClickListener = new DatePickerPopupClickListener(this);
    String systemFunction;
    String cardImage;
    /**
     * dateValue and timeValue are joined by one space and parsed with dateTimeFormat, so their
     * formats must match the two halves of that pattern.
     */
    String dateValue;
    String arrivalDateValue;
    String timeValue;
    String pendingValue;
    /**
     * getSelectedLabel compares this against each NamedId name, and validateFields requires it to
     * be non-empty when the legacy SMS provider field is on.
     */
    String selectedCode;
    /**
     * Cast to List<NamedId> in getSelectedLabel; null is treated there as having no match.
     */
    List options;
    /**
     * Cast to List<String> in layoutFields, which builds one text field per entry for
     * MISCELLANEOUS requests.
     */
    List miscFields;
    List fromOptions;
    List toOptions;
    /**
     * Minutes added to the current time before the default time is rounded and again when
     * checkBookingTime rechecks the booking; stays 0 when the specialLeadTime argument is absent.
     */
    int leadTime = 0;

    // attributes
    boolean overrideAuthentication;
    private boolean special;
    /**
     * Computed in onCreate; false for MISCELLANEOUS requests or when the venuePublic setting is
     * off, and in that case setupViews hides the whole guest credential block.
     */
    boolean guestEnabled;

    /**
     * Date-only pattern; the date half of dateTimeFormat uses the same pattern so dateValue parses
     * back correctly.
     */
    final SimpleDateFormat dateFormat = DateUtils.createDateFormat("MMMM dd, yyyy");
    /**
     * Assigned in onCreate from the 12- or 24-hour setting, so it is null until onCreate has run.
     */
    private SimpleDateFormat dateTimeFormat;
    SimpleDateFormat timeFormat;

    // services
    ServiceType requestType;
    String requestTypeName;

    // auth info
    GuestUserInfo user;

    /**
     * Only allow date time values that are not before the slot time
     */
    boolean validateSlot(String bookingDate, String bookingTime) {
        // slotMatcher is set only by setDefaultDateTime, so until that runs every booking falls
        // through to the final return false.
        if (slotMatcher != null) {
            // The date and time strings are joined by one space because dateTimeFormat's pattern
            // is the date pattern, a space, then the time pattern.
            DateTime bookingDateTime = DateUtils.parseDateTime(dateTimeFormat.toPattern()).parseDateTime(bookingDate + " " + bookingTime);

            // Only the error label is set here; the result is computed separately with the same
            // test, so a booking exactly equal to slotMatcher counts as valid.
            if (bookingDateTime.isBefore(slotMatcher)) {
                timeError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                timeError.setVisibility(View.VISIBLE);
            }

            return !bookingDateTime.isBefore(slotMatcher);
        }

        return false;
    }

    final boolean validateFields() {
        // Every check runs even after an earlier one fails, so all invalid fields show their
        // errors at once; valid only ever turns from true to false.
        boolean valid = true;

        // The name is required for every guest; room and access code only when the guest must
        // authenticate, and the access code only when authShowCode is on, matching what setupViews
        // bound in each mode.
        if (guestEnabled) {
            if (nameField.getText() == null || nameField.getText().toString().isEmpty()) {
                nameError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                nameError.setVisibility(View.VISIBLE);
                valid = false;
            }

            if (!overrideAuthentication) {
                if (roomField.getText() == null || roomField.getText().toString().isEmpty()) {
                    roomError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                    roomError.setVisibility(View.VISIBLE);
                    valid = false;
                }

                if (GlobalSettings.getInstance().authShowCode) {
                    if (accessCodeField.getText() == null || accessCodeField.getText().toString().isEmpty()) {
                        accessCodeError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                        accessCodeError.setVisibility(View.VISIBLE);
                        valid = false;
                    }
                }
            }
        }

        // Both the date and the time are keyed on isRequiresDate, the same flag that shows both
        // wrappers in layoutFields.
        if (requestType.isRequiresDate()) {
            if (dateField.getText() == null || dateField.getText().toString().isEmpty()) {
                dateError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                dateError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        if (requestType.isRequiresDate()) {
            if (timeField.getText() == null || timeField.getText().toString().isEmpty()) {
                timeError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                timeError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        // A phone is required for isRequiresVehicle types and must match one of two shapes: ten
        // digits grouped three, three and four, with optional parentheses, dash, dot or space
        // separators and an optional 1 or +1 prefix, such as (555) 555-0100; or a plus sign
        // followed by 7 to 15 digits with optional single spaces between them, such as +12 345
        // 678.
        if (requestType.isRequiresVehicle()) {
            if (phoneField.getText() == null || phoneField.getText().toString().isEmpty()) {
                phoneError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                phoneError.setVisibility(View.VISIBLE);
                valid = false;
            } else if (!Pattern.matches("^(?:\\+?1[-. ]?)?\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$", phoneField.getText()) &&
                    !Pattern.matches("^\\+(?:[0-9] ?){6,14}[0-9]$", phoneField.getText())) {
                phoneError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                phoneError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        // SMS is optional, so an empty field passes; a non-empty one must match the same two phone
        // shapes, and only a well-formed number goes on to require a provider selection when
        // smsFieldLegacy is on.
        if (requestType.isAvailable() && smsField.getText() != null && !smsField.getText().toString().isEmpty()) {
            if (!Pattern.matches("^(?:\\+?1[-. ]?)?\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$", smsField.getText()) &&
                    !Pattern.matches("^\\+(?:[0-9] ?){6,14}[0-9]$", smsField.getText())) {
                smsError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                smsError.setVisibility(View.VISIBLE);
                valid = false;
            } else if (GlobalSettings.getInstance().smsFieldLegacy && HttpUtility.isEmptyResponse(selectedCode)) {
                smsProviderError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                smsProviderError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        // The remaining checks use the flags under which setupViews inflated or bound each field:
        // isRequiresTime for options, isAllowsDirectOrder for ticket, isTaxable for both from and
        // to, and isRequiresAddress for persons; a field whose flag is clear is never read.
        if (requestType.isRequiresTime()) {
            if (optionsField.getText() == null || optionsField.getText().toString().isEmpty()) {
                optionsError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                optionsError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        if (requestType.isAllowsDirectOrder()) {
            if (ticketField.getText() == null || ticketField.getText().toString().isEmpty()) {
                ticketError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                ticketError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        if (requestType.isTaxable()) {
            if (fromField.getText() == null || fromField.getText().toString().isEmpty()) {
                fromError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                fromError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        if (requestType.isTaxable()) {
            if (toField.getText() == null || toField.getText().toString().isEmpty()) {
                toError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                toError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        if (requestType.isRequiresAddress()) {
            if (personsField.getText() == null || personsField.getText().toString().isEmpty()) {
                personsError.setText(LocalizedText.getText("request", "validationRequiredLabel"));
                personsError.setVisibility(View.VISIBLE);
                valid = false;
            }
        }

        return valid;
    }

    final void setDefaultDateTime() {
        // One instant drives both the default date and the default time so the two agree.
        DateTime now = DateUtils.now();

        // The field shows the date in dateFormat, while dateValue holds DateUtils.formatDateTimeUs
        // output for the same pattern, and only dateValue is used for later parsing.
        dateField.setText(DateUtils.formatDateTimeWithFormat(now, dateFormat));
        dateValue = DateUtils.formatDateTimeUs(now, dateFormat.toPattern());

        // the arrival date is only shown for guests without authentication
        if (guestEnabled && overrideAuthentication) {
            // use the stored arrival date if there is one
            if (HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().sessionName)) {
                arrivalDateField.setText(DateUtils.formatDateTimeWithFormat(now, dateFormat));
                arrivalDateValue = DateUtils.formatDateTimeUs(now, dateFormat.toPattern());
            } else {
                arrivalDateField.setText(GuestUserInfo.getInstance().sessionName);
                arrivalDateValue = GuestUserInfo.getInstance().sessionName;
            }
        }

        // Step size for rounding, in minutes; the offset below is always between 1 and 5, so the
        // default time lands strictly after now plus leadTime.
        int minutes = 5;
        // round up to the next multiple of five minutes, non inclusive
        // (e.g. 10 would go to 15)
        DateTime selectedTime = now.plusMinutes(leadTime);
        int currentMinutes = selectedTime.getMinuteOfHour();
        // Worked example: minute 12 gives (12/5)*5 = 10, plus 5, minus 12 = 3, landing on :15;
        // minute 10 gives an offset of 5, also landing on :15; minute 57 gives 3, landing on :00
        // of the next hour because plusMinutes carries over.
        int offset = ((currentMinutes / minutes) * minutes) + minutes - currentMinutes;

        // timeFormat has no seconds, so the displayed and stored times drop them and slotMatcher
        // ends up on a whole minute.
        timeField.setText(DateUtils.formatDateTimeWithFormat(selectedTime.plusMinutes(offset), timeFormat));
        timeValue = DateUtils.formatDateTimeUs(selectedTime.plusMinutes(offset), timeFormat.toPattern());

        // earliest date time that may be booked
        slotMatcher = DateUtils.parseDateTime(dateTimeFormat.toPattern()).parseDateTime(dateValue + " " + timeValue);
    }

    final void layoutFields() {
        // Layouts are collected in a fixed order: options, ticket, persons, phone, SMS, SMS
        // provider, then misc fields; this order decides which fields share a row on tablets.
        List<LinearLayout> layouts = new ArrayList<>();

        // convert the dip padding size to pixels
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());

        // add margins to the fields
        LinearLayout.LayoutParams lp;
        // On tablets a width of 0 with weight 1 makes the two fields in a row split the width
        // equally, while phones give each field the full width. A single params object is shared
        // by every field layout and the spacer, so changing it changes them all.
        if (HttpUtility.isTablet(getActivity())) {
            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        } else {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // p is 10 dip converted to pixels for this display, for example 20 px on a density-2.0
        // screen, and is applied on all four sides.
        lp.setMargins(p, p, p, p);

        // collect the fields used by this request type
        if (requestType.isRequiresTime()) {
            optionsLayout.setLayoutParams(lp);
            layouts.add(optionsLayout);
        }
        if (requestType.isAllowsDirectOrder()) {
            ticketLayout.setLayoutParams(lp);
            layouts.add(ticketLayout);
        }
        if (requestType.isRequiresAddress()) {
            personsLayout.setLayoutParams(lp);
            layouts.add(personsLayout);
        }
        if (requestType.isRequiresVehicle()) {
            phoneLayout.setLayoutParams(lp);
            layouts.add(phoneLayout);
        }
        if (requestType.isAvailable()) {
            smsLayout.setLayoutParams(lp);
            layouts.add(smsLayout);
            // optional SMS provider field
            if (GlobalSettings.getInstance().smsFieldLegacy) {
                smsProviderLayout.setLayoutParams(lp);
                layouts.add(smsProviderLayout);
            }
        }
        // Misc fields are built here from the template rather than in setupViews, one copy per
        // name in miscFields, with the name as the header and an empty hint.
        if (requestType.equals(ServiceType.MISCELLANEOUS)) {
            for (String field : (List<String>) miscFields) {
                LinearLayout layout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
                TextViewPlus header = (TextViewPlus) layout.findViewById(ResourceIds.requestfield_header);
                EditTextPlus text = (EditTextPlus) layout.findViewById(ResourceIds.requestfield_text);

                header.setText(field);
                text.setBackgroundDrawable(styles.checkedCornerDrawable(context));
                text.setHintTextColor(styles.focusColors(context));
                // The view id is derived from the field name's hash, so it is fixed by the name
                // alone, and two entries with the same name get the same id.
                text.setId(Math.abs(field.hashCode()));
                text.setHint("");

                layout.setLayoutParams(lp);

                layouts.add(layout);
            }
        }

        // tablets show two fields per row
        if (HttpUtility.isTablet(getActivity())) {
            // Layouts are taken in pairs; with an odd count only the last row is short, so the
            // single spacerLayout is added at most once. For example, three layouts give rows [0,
            // 1] and [2, spacer].
            for (int i = 0; i < layouts.size(); i += 2) {
                LinearLayout parent = new LinearLayout(getActivity());
                parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                parent.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(layouts.get(i));

                if (i + 1 != layouts.size()) {
                    parent.addView(layouts.get(i + 1));
                } else {
                    spacerLayout.setLayoutParams(lp);
                    parent.addView(spacerLayout);
                }

                fieldLayout.addView(parent);
            }
        } else {
            for (int i = 0; i < layouts.size(); i++) {
                fieldLayout.addView(layouts.get(i));
            }
        }

        // The date/time, from/to and comment blocks belong to the main layout, so they are shown
        // or hidden here rather than added; isShowInMenu controls the comment block.
        dateFieldWrapper.setVisibility(requestType.isRequiresDate() ? View.VISIBLE : View.GONE);
        timeFieldWrapper.setVisibility(requestType.isRequiresDate() ? View.VISIBLE : View.GONE);
        fromToWrapper.setVisibility(requestType.isTaxable() ? View.VISIBLE : View.GONE);
        commentWrapper.setVisibility(requestType.isShowInMenu() ? View.VISIBLE : View.GONE);
    }

    /** Clears the focus of the input fields and hides the soft keyboard */
    final void clearFieldFocus() {
        // Each field is cleared only under the flag under which it was bound, since the others are
        // null; the comment field is always bound but is only cleared for isShowInMenu types.
        if (requestType.isAllowsDirectOrder()) {
            ticketField.clearFocus();
        }
        if (requestType.isRequiresAddress()) {
            personsField.clearFocus();
        }
        if (requestType.isRequiresVehicle()) {
            phoneField.clearFocus();
        }
        if (requestType.isAvailable()) {
            smsField.clearFocus();
        }
        if (requestType.isTaxable()) {
            fromField.clearFocus();
        }
        if (requestType.isTaxable()) {
            toField.clearFocus();
        }
        if (requestType.isShowInMenu()) {
            commentField.clearFocus();
        }

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden through the content view's window token, taken from the
        // dialog's root content view.
        inputManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    private String getOptionsHeader() {
        // Picks the options header by type; any type not listed in the switch falls back to the
        // generic label.
        switch (requestType) {
            case CONCIERGE:
                return LocalizedText.getText("request", "optionsHeaderConciergeLabel");
            case ENGINEERING:
                return LocalizedText.getText("request", "optionsHeaderEngineeringLabel");
            case WAKE_UP_CALL:
                return LocalizedText.getText("request", "optionsHeaderWakeupCallLabel");
            default:
                return LocalizedText.getText("request", "optionsHeaderLabel");
        }
    }

    private String getFromHeader() {
        // TAXI and LUXURY_TRANSPORTATION share the automobile label and RAILWAY has its own, while
        // every other type gets the generic one; getToHeader follows the same mapping.
        switch (requestType) {
            case TAXI:
            case LUXURY_TRANSPORTATION:
                return LocalizedText.getText("request", "fromHeaderAutomobileLabel");
            case RAILWAY:
                return LocalizedText.getText("request", "fromHeaderRailwayLabel");
            default:
                return LocalizedText.getText("request", "fromHeaderLabel");
        }
    }

    private String getToHeader() {
        switch (requestType) {
            case TAXI:
            case LUXURY_TRANSPORTATION:
                return LocalizedText.getText("request", "toHeaderAutomobileLabel");
            case RAILWAY:
                return LocalizedText.getText("request", "toHeaderRailwayLabel");
            default:
                return LocalizedText.getText("request", "toHeaderLabel");
        }
    }

    /**
     * Starts the background tasks that load the request data
     */
    private void loadOptions() {
        (new SmsProvidersTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        (new ServiceRequestTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs instead of loadOptions when special is true, so in that case neither the SMS providers
     * nor the service request data are fetched.
     */
    private void loadSpecialData() {
        (new BitmapLoadTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void submit() {
        // The form is hidden and the button disabled before any background work starts, so a
        // second tap cannot start another submission while one is in progress.
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);

        // Guests who must authenticate go through AccessCheckTask first; everyone else goes
        // straight to the booking time check.
        if (guestEnabled && !overrideAuthentication) {
            (new AccessCheckTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            checkBookingTime();
        }
    }

    final void checkBookingTime() {
        // only submit if the currently selected booking time is still valid
        if (requestType.isRequiresDate()) {
            // slot is the earliest acceptable booking at this moment; the variable named now holds
            // the user's selected date and time, parsed back from dateValue and timeValue.
            DateTime slot = DateUtils.now().plusMinutes(leadTime);
            DateTime now = DateUtils.parseDateTime(dateTimeFormat.toPattern()).parseDateTime(dateValue + " " + timeValue);
            // If the form stayed open long enough that the selection is now earlier than the
            // current time plus leadTime, submission pauses and an alert is shown instead. For
            // example, with leadTime 30, a selection of 3:15 and the clock at 2:50, slot is 3:20,
            // so the alert appears and the slot goes to TimeSlotClickListener together with the
            // dialog.
            if (now.isBefore(slot)) {
                final IceAlertDialog dialog = new IceAlertDialog(getActivity());
                dialog.setAlertMessage(LocalizedText.getText("request", "timeUpdatedText"));
                dialog.setGrayButtonText(LocalizedText.getText("request", "confirmLabel"));
                dialog.setGrayButtonListener(new TimeSlotClickListener(this, dialog, slot));
                dialog.show();
            } else {
                submitRequest();
            }
        } else {
            submitRequest();
        }
    }

    /**
     * Runs ServiceRequestSubmitter on a new plain thread rather than on an AsyncTask executor, so
     * any view changes it makes have to be posted back to the UI thread.
     */
    final void submitRequest() {
        (new Thread(new ServiceRequestSubmitter(this))).start();
    }

    final String getSelectedLabel() {
        // Compares selectedCode with each NamedId's name and returns that entry's id; the first
        // match wins, and a null list, a null selectedCode or no match gives an empty string.
        if (options != null) {
            for (NamedId namedId : (List<NamedId>) options) {
                if (namedId.name.equals(selectedCode)) {
                    return namedId.id;
                }
            }
        }

        return "";
    }

    @Override
    protected void setupViews() {
        final RelativeLayout layout = (RelativeLayout) contentView.findViewById(ResourceIds.requestdialog);
        layout.requestFocus();
        layout.setOnClickListener(new ReloadClickListener(this));

        contentView.findViewById(ResourceIds.requestdialog_header).setBackgroundDrawable(styles.headerBarGradient(context));

        titleLabel = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_title);
        subtitleLabel = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_subtitle);
        cardImageView = (ImageView) contentView.findViewById(ResourceIds.requestdialog_image);
        guestLabel = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_guest);
        confirmTitle = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_confirmtitle);
        confirmSubtitle = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_confirmsubtitle);
        globalCredentials = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_globalusercredentials);
        accessCodeWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_accesscodewrapper);
        roomWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_roomwrapper);
        arrivalDateWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_arrivaldatewrapper);

        // The guest block is bound only when guestEnabled; otherwise the whole globalCredentials
        // block is hidden and its field references stay null.
        if (guestEnabled) {
            contentView.findViewById(ResourceIds.requestdialog_namebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
            nameHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_nameheader);
            nameError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_nameerror);
            nameField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_name);
            nameField.setHintTextColor(styles.focusColors(context));

            // With authentication overridden the guest gives a name and arrival date; room and
            // access code are hidden and never bound, and the name is prefilled from the stored
            // sessionUrl.
            if (overrideAuthentication) {
                arrivalDateHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_arrivaldateheader);
                arrivalDateError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_arrivaldateerror);
                arrivalDateBg = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_arrivaldatebg);
                arrivalDateBg.setBackgroundDrawable(styles.checkedCornerDrawable(context));
                arrivalDateField = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_arrivaldate);
                arrivalDateField.setHintTextColor(styles.focusColors(context));
                arrivalDateField.setOnClickListener(arrivalDateClickListener);

                accessCodeWrapper.setVisibility(View.GONE);
                roomWrapper.setVisibility(View.GONE);

                nameField.setText(GuestUserInfo.getInstance().sessionUrl);
            } else {
                // Otherwise the room field is always bound, the access code only when authShowCode
                // is on, the arrival date is hidden, and name and room are prefilled from the
                // stored sessionToken and sessionSecret.
                contentView.findViewById(ResourceIds.requestdialog_roombg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                roomHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_roomheader);
                roomError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_roomerror);
                roomField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_room);
                roomField.setHintTextColor(styles.focusColors(context));

                if (GlobalSettings.getInstance().authShowCode) {
                    contentView.findViewById(ResourceIds.requestdialog_accesscodebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                    accessCodeHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_accesscodeheader);
                    accessCodeError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_accesscodeerror);
                    accessCodeField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_accesscode);
                    accessCodeField.setHintTextColor(styles.focusColors(context));
                } else {
                    accessCodeWrapper.setVisibility(View.GONE);
                }

                arrivalDateWrapper.setVisibility(View.GONE);

                nameField.setText(GuestUserInfo.getInstance().sessionToken);
                roomField.setText(GuestUserInfo.getInstance().sessionSecret);
            }
        } else {
            globalCredentials.setVisibility(View.GONE);
        }

        // Date and time views are bound for every type, even those whose wrappers layoutFields
        // hides, so setDefaultDateTime can fill them regardless of type.
        dateHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_datefieldheader);
        dateFieldWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_datefieldwrapper);
        dateFieldBg = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_datefieldbg);
        dateFieldBg.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        dateError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_datefielderror);
        dateField = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_datefield);
        dateField.setHintTextColor(styles.focusColors(context));
        dateField.setOnClickListener(dateClickListener);

        timeHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_timefieldheader);
        timeFieldWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_timefieldwrapper);
        timeFieldBg = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_timefieldbg);
        timeFieldBg.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        timeError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_timefielderror);
        timeField = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_timefield);
        timeField.setHintTextColor(styles.focusColors(context));
        timeField.setOnClickListener(timeClickListener);

        fieldLayout = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_fieldlayout);

        // Per-type fields share one template; each inflated copy is its own view tree, so the same
        // header, error and text ids resolve to different views inside each layout.
        if (requestType.isRequiresTime()) {
            optionsLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
            optionsHeader = (TextViewPlus) optionsLayout.findViewById(ResourceIds.requestfield_header);
            optionsError = (TextViewPlus) optionsLayout.findViewById(ResourceIds.requestfield_error);
            optionsField = (EditTextPlus) optionsLayout.findViewById(ResourceIds.requestfield_text);
            optionsField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            optionsField.setHintTextColor(styles.focusColors(context));
            // Not focusable, so a tap goes to the click listener instead of opening the keyboard;
            // the SMS provider field below is set up the same way.
            optionsField.setFocusable(false);
            optionsField.setOnClickListener(optionsClickListener);
        }

        if (requestType.isAllowsDirectOrder()) {
            ticketLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
            ticketHeader = (TextViewPlus) ticketLayout.findViewById(ResourceIds.requestfield_header);
            ticketError = (TextViewPlus) ticketLayout.findViewById(ResourceIds.requestfield_error);
            ticketField = (EditTextPlus) ticketLayout.findViewById(ResourceIds.requestfield_text);
            ticketField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            ticketField.setHintTextColor(styles.focusColors(context));

            ticketField.setOnFocusChangeListener(new HideTicketErrorOnFocusListener(this));
        }

        if (requestType.isRequiresAddress()) {
            personsLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
            personsError = (TextViewPlus) personsLayout.findViewById(ResourceIds.requestfield_error);
            personsField = (EditTextPlus) personsLayout.findViewById(ResourceIds.requestfield_text);
            personsField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            personsField.setHintTextColor(styles.focusColors(context));
            // The persons field takes numbers only, while the phone and SMS fields below use the
            // phone input type.
            personsField.setInputType(InputType.TYPE_CLASS_NUMBER);

            personsField.setOnFocusChangeListener(new HidePersonsErrorOnFocusListener(this));
        }

        if (requestType.isRequiresVehicle()) {
            phoneLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
            phoneError = (TextViewPlus) phoneLayout.findViewById(ResourceIds.requestfield_error);
            phoneField = (EditTextPlus) phoneLayout.findViewById(ResourceIds.requestfield_text);
            phoneField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            phoneField.setHintTextColor(styles.focusColors(context));
            phoneField.setInputType(InputType.TYPE_CLASS_PHONE);

            phoneField.setOnFocusChangeListener(new HidePhoneErrorOnFocusListener(this));
        }

        if (requestType.isAvailable()) {
            smsLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
            smsError = (TextViewPlus) smsLayout.findViewById(ResourceIds.requestfield_error);
            smsField = (EditTextPlus) smsLayout.findViewById(ResourceIds.requestfield_text);
            smsField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            smsField.setHintTextColor(styles.focusColors(context));
            smsField.setInputType(InputType.TYPE_CLASS_PHONE);

            smsField.setOnFocusChangeListener(new HideSmsErrorOnFocusListener(this));

            // optional SMS provider field
            if (GlobalSettings.getInstance().smsFieldLegacy) {
                smsProviderLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
                smsProviderHeader = (TextViewPlus) smsProviderLayout.findViewById(ResourceIds.requestfield_header);
                smsProviderError = (TextViewPlus) smsProviderLayout.findViewById(ResourceIds.requestfield_error);
                smsProviderField = (EditTextPlus) smsProviderLayout.findViewById(ResourceIds.requestfield_text);
                smsProviderField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
                smsProviderField.setHintTextColor(styles.focusColors(context));
                smsProviderField.setFocusable(false);
                smsProviderField.setOnClickListener(smsProviderClickListener);
            }
        }

        // The from/to and comment views are part of the main layout and always bound; layoutFields
        // decides whether they are shown.
        fromToWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_fromtofieldwrapper);
        fromHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_fromheader);
        fromError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_fromfielderror);
        fromField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_fromfield);
        fromField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        fromField.setHintTextColor(styles.focusColors(context));

        fromField.setOnFocusChangeListener(new HideFromErrorOnFocusListener(this));

        toHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_toheader);
        toError = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_tofielderror);
        toField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_tofield);
        toField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        toField.setHintTextColor(styles.focusColors(context));

        toField.setOnFocusChangeListener(new HideToErrorOnFocusListener(this));

        commentWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_commentfieldwrapper);
        commentHeader = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_commentheader);
        commentField = (EditTextPlus) contentView.findViewById(ResourceIds.requestdialog_commentfield);
        commentField.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        commentField.setHintTextColor(styles.focusColors(context));

        // add a blank field for double field usage
        spacerLayout = (LinearLayout) inflater.inflate(LayoutResources.request_field_layout, null);
        EditText spacingText = (EditText) spacerLayout.findViewById(ResourceIds.requestfield_text);
        spacingText.setBackgroundDrawable(styles.checkedCornerDrawable(context));
        spacingText.setHintTextColor(styles.focusColors(context));

        // INVISIBLE rather than GONE, so the spacer still takes up its half of the row on tablets.
        spacerLayout.setVisibility(View.INVISIBLE);

        submitButton = (ButtonPlus) contentView.findViewById(ResourceIds.requestdialog_submit);
        submitButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        submitButton.setOnClickListener(new ValidatedRefreshClickListener(this));

        errorLabel = (TextViewPlus) contentView.findViewById(ResourceIds.requestdialog_errorlabel);
        progressBar = (ProgressBar) contentView.findViewById(ResourceIds.requestdialog_progress);
        contentLayout = (RelativeLayout) contentView.findViewById(ResourceIds.requestdialog_content);
        fieldWrapper = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_fieldwrapper);
        submittedLayout = (LinearLayout) contentView.findViewById(ResourceIds.requestdialog_submitted);

        // Tablets get a close button and a gradient behind the title; phones instead give the
        // scroll view and the card image to the base class's scrollView and parallaxView fields.
        if (HttpUtility.isTablet(getActivity())) {
            titleLabel.setBackgroundDrawable(styles.transBlackGradient(context));

            // setup the close button and titlebar for tablets
            closeButton = (ImageButton) contentView.findViewById(ResourceIds.requestdialog_close);
            closeButton.setImageDrawable(styles.closeIcon(context));
            closeButton.setOnClickListener(new RequestDialogDismissClickListener(this));
        } else {
            contentView.findViewById(ResourceIds.requestdialog_submitcontainer).setBackgroundDrawable(styles.headerBarGradient(context));
            ImageView imageGradient = (ImageView) contentView.findViewById(ResourceIds.requestdialog_imagegradient);
            imageGradient.setImageDrawable(styles.transBlackGradient(context));

            scrollView = (IceScrollView) contentView.findViewById(ResourceIds.requestdialog_scrollview);
            parallaxView = cardImageView;
        }

        // continue the loading chain
        if (!special) {
            // Special dialogs load only the bitmap; the others start the SMS provider and request
            // data tasks together on the shared thread pool, so they run in parallel rather than
            // one after the other as with AsyncTask's default serial executor.
            loadOptions();
        } else {
            loadSpecialData();
        }
    }

    @Override
    protected void populateLabels() {
        // Uses views bound in setupViews under the same guestEnabled, overrideAuthentication,
        // authShowCode, type and smsFieldLegacy conditions, so those views must already have been
        // bound.
        confirmTitle.setText(LocalizedText.getText("request", "genericConfirmationTitleText"));
        confirmSubtitle.setText(LocalizedText.getText("request", "genericConfirmationSubtitleText"));

        if (guestEnabled) {
            if (overrideAuthentication) {
                nameHeader.setText(LocalizedText.getText("request", "guestFullNameHeaderLabel"));
                nameField.setHint(LocalizedText.getText("request", "guestFullNameHintLabel"));
                arrivalDateHeader.setText(LocalizedText.getText("request", "guestArrivalDateHeaderLabel"));
            } else {
                nameHeader.setText(LocalizedText.getText("request", "guestLastNameHeaderLabel"));
                nameField.setHint(LocalizedText.getText("request", "guestLastNameHintLabel"));
                roomHeader.setText(LocalizedText.getText("request", "guestRoomNumberHeaderLabel"));
                roomField.setHint(LocalizedText.getText("request", "guestRoomNumberHintLabel"));
                if (GlobalSettings.getInstance().authShowCode) {
                    accessCodeHeader.setText(LocalizedText.getText("request", "accessCodeHeaderLabel"));
                    accessCodeField.setHint(LocalizedText.getText("request", "accessCodeHintLabel"));
                }
            }
        }

        dateHeader.setText(LocalizedText.getText("request", "dateHeaderLabel"));
        timeHeader.setText(LocalizedText.getText("request", "timeHeaderLabel"));

        if (requestType.isRequiresTime()) {
            optionsHeader.setText(getOptionsHeader());
            optionsField.setHint(LocalizedText.getText("request", "optionsHintLabel"));
        }

        if (requestType.isAllowsDirectOrder()) {
            // No field keeps the ticket, persons, phone or SMS headers, so each header is looked
            // up again inside its own inflated layout.
            TextViewPlus header = (TextViewPlus) ticketLayout.findViewById(ResourceIds.requestfield_header);
            header.setText(LocalizedText.getText("request", "ticketNumberHeaderLabel"));

            ticketField.setHint(LocalizedText.getText("request", "ticketNumberHintLabel"));
        }

        if (requestType.isRequiresAddress()) {
            TextViewPlus header = (TextViewPlus) personsLayout.findViewById(ResourceIds.requestfield_header);
            header.setText(LocalizedText.getText("request", "personsHeaderLabel"));

            personsField.setHint(LocalizedText.getText("request", "personsHintLabel"));
        }

        if (requestType.isRequiresVehicle()) {
            TextViewPlus header = (TextViewPlus) phoneLayout.findViewById(ResourceIds.requestfield_header);
            header.setText(LocalizedText.getText("request", "phoneNumberHeaderLabel"));

            phoneField.setHint(LocalizedText.getText("request", "phoneNumberHintLabel"));
        }

        if (requestType.isAvailable()) {
            TextViewPlus header = (TextViewPlus) smsLayout.findViewById(ResourceIds.requestfield_header);
            header.setText(LocalizedText.getText("request", "smsHeaderLabel"));

            smsField.setHint(LocalizedText.getText("request", "smsHintLabel"));

            // optional SMS provider field
            if (GlobalSettings.getInstance().smsFieldLegacy) {
                smsProviderHeader.setText(LocalizedText.getText("request", "smsProviderHeaderLabel"));
                smsProviderField.setHint(LocalizedText.getText("request", "smsProviderHintLabel"));
            }
        }

        // The from and to labels are set for every type because those views are always bound.
        fromHeader.setText(getFromHeader());
        fromField.setHint(LocalizedText.getText("request", "fromHintLabel"));

        toHeader.setText(getToHeader());
        toField.setHint(LocalizedText.getText("request", "toHintLabel"));

        commentHeader.setText(LocalizedText.getText("request", "commentHeaderLabel"));
        submitButton.setText(LocalizedText.getText("request", "submitLabel"));
        errorLabel.setText(LocalizedText.getText("request", "errorText"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dateTimeFormat is always dateFormat's pattern, a space, then timeFormat's pattern,
        // matching how dateValue and timeValue are joined before parsing.
        if (GlobalSettings.getInstance().is24Hour()) {
            dateTimeFormat = DateUtils.createDateFormat("MMMM dd, yyyy H:mm");
            timeFormat = DateUtils.createDateFormat("H:mm");
        } else {
            dateTimeFormat = DateUtils.createDateFormat("MMMM dd, yyyy h:mm a");
            timeFormat = DateUtils.createDateFormat("h:mm a");
        }

        user = GuestUserInfo.getInstance();

        Bundle args = getArguments();
        if (args != null) {
            requestType = ServiceType.fromLabel(getArguments().getString("type"));
            systemFunction = getArguments().getString("systemFunction");
            menuId = getArguments().getString("menuId");
            cardImage = getArguments().getString("cardImage");
            overrideAuthentication = getArguments().getBoolean("overrideAuthentication");
            special = getArguments().getBoolean("special");
            specialTitle = getArguments().getString("specialTitle");
            specialImage = getArguments().getString("specialImage");
            specialExtra = (HashMap) getArguments().getSerializable("specialExtra");
            // specialLeadTime arrives as a string of minutes; Integer.valueOf throws
            // NumberFormatException if it is not a whole number.
            leadTime = getArguments().getString("specialLeadTime") != null ? Integer.valueOf(getArguments().getString("specialLeadTime")) : 0;
        }

        guestEnabled = !requestType.equals(ServiceType.MISCELLANEOUS) && GlobalSettings.getInstance().venuePublic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.request_dialog_fragment_layout);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

        if (HttpUtility.isTablet(getActivity())) {
            // set the desired width/height to be affected by screen/density changes
            int widthDp = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            int heightDp = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
            // convert the dip sizes to pixels
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getActivity().getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getActivity().getResources().getDisplayMetrics());
            lp.dimAmount = 0.8f;
        } else {
            int widthPx = getActivity().getResources().getDisplayMetrics().widthPixels;
            int heightPx = getActivity().getResources().getDisplayMetrics().heightPixels;
            // use the full screen size
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, widthPx, getActivity().getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, heightPx, getActivity().getResources().getDisplayMetrics());
            lp.dimAmount = 0.8f;
        }

        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(false);

        // The window params also serve as the content view's layout params, giving the view the
        // same width and height as the window.
        contentView.setLayoutParams(lp);

        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Open pickers are dismissed when the fragment pauses so that none stays shown over the
        // paused screen.
        if (datePopup != null) datePopup.dismiss();
        if (timePopup != null) timePopup.dismiss();
        if (optionsPopup != null) optionsPopup.dismiss();
    }
}
