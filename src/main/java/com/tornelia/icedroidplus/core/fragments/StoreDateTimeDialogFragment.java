/*
 * Lets the user choose a date and time for a store order that lies within the day's open window
 * and no earlier than now plus a lead time. onCreate picks 12- or 24-hour display formats and
 * reads leadTime, startTime and endTime from the arguments. onCreateView keeps the inflater and
 * sizes the window, and setupViews finds the views, wires the date, time, done and close listeners
 * and prefills the earliest valid slot through updateDefaultDateTime. The chosen values live as
 * strings in selectedDate and selectedTime, which the popup listeners share, and validateSelection
 * checks them before submission.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class StoreDateTimeDialogFragment extends BaseDialogFragment {
    /**
     * Set when today's window has already closed and the default moved to the next day;
     * DatePopupClickListener then shifts the picker's today forward by one day.
     */
    boolean rolledOver;
    TextViewPlus dateField;
    TextViewPlus timeField;
    ValueSelectionCallback dateTimeListener;
    TextViewPlus dateError;
    TextViewPlus timeError;
    /**
     * Window start and end as 12-hour times with AM/PM, such as "9:30 AM", because they are parsed
     * with the "h:m a" part of a pattern; the rollover branch of updateDefaultDateTime may replace
     * both with the next day's times.
     */
    String startTime;
    String endTime;
    PopupWindow timePopup;
    PopupWindow datePopup;
    /**
     * Minutes added to the current time before any slot counts as valid; stays 0 when no arguments
     * are given.
     */
    int leadTime = 0;
    /**
     * Kept from onCreateView so DatePopupClickListener can inflate its popup layout.
     */
    LayoutInflater inflater2;
    private TextViewPlus dateHeader;
    private TextViewPlus timeHeader;
    private TextViewPlus description;
    private ButtonPlus doneButton;
    private ImageButton closeButton;
    /**
     * selectedTime uses "H:mm" or "h:mm a" to match the 24-hour setting, while selectedDate always
     * uses "MMMM dd, yyyy".
     */
    String selectedTime;
    String selectedDate;
    private SimpleDateFormat longFormat;
    SimpleDateFormat shortFormat;
    /**
     * Display format for the date field; DatePopupClickListener also reuses its pattern to parse
     * selectedDate.
     */
    final SimpleDateFormat dateFormat = DateUtils.createDateFormat("MMMM dd, yyyy");

    /**
     * Accepts the selection when it lies between the later of now plus leadTime and the window
     * start, and the window end, with both ends inclusive. For example, at 10:50 with leadTime 15
     * and a window from 11:00 AM to 2:00 PM, the lower bound is 11:05, so 11:00 is rejected and
     * 11:05 is accepted.
     */
    final boolean isValidDateTime(String date, String time, boolean showError) {
        DateTimeFormatter format12 = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");
        DateTimeFormatter format24 = DateUtils.parseDateTime("MMMM dd, yyyy H:m");
        DateTime now = DateUtils.now().plusMinutes(leadTime);
        // The window is built on selectedDate rather than on the date argument; validateSelection
        // passes selectedDate, so the two agree there.
        DateTime dateStart = format12.parseDateTime(selectedDate + " " + startTime);
        DateTime dateEnd = format12.parseDateTime(selectedDate + " " + endTime);
        DateTime dateSelected;
        // The selected time is read with the pattern that matches how selectedTime was printed.
        if (GlobalSettings.getInstance().is24Hour()) {
            dateSelected = format24.parseDateTime(date + " " + time);
        } else {
            dateSelected = format12.parseDateTime(date + " " + time);
        }

        // When the window opens later than now plus leadTime, the window start becomes the lower
        // bound.
        if (!dateStart.isBefore(now)) {
            now = dateStart;
        }

        Logger.debug("StoreDateTimeDialogFragment", "comparing: " + DateUtils.formatDateTime(now) + " <= " + DateUtils.formatDateTime(dateSelected) + " <= " + DateUtils.formatDateTime(dateEnd));
        boolean valid;
        if (now.getMillis() <= dateSelected.getMillis() && dateSelected.getMillis() <= dateEnd.getMillis()) {
            valid = true;
        } else {
            valid = false;
            // With showError false the check changes nothing on screen and only returns its
            // result.
            if (showError) {
                timeError.setText(LocalizedText.getText("stores", "invalidLabel"));
                timeError.setVisibility(View.VISIBLE);
            }
        }

        return valid;
    }

    /**
     * Fills the date and time fields with the earliest five-minute slot that fits today's window.
     * When none fits, it uses the window start on the next day instead, and it sets selectedDate
     * and selectedTime to match.
     */
    private void updateDefaultDateTime() {
        DateTimeFormatter dateTimeFormat12 = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");
        DateTimeFormatter timeFormat12 = DateUtils.parseDateTime("h:mm a");
        DateTimeFormatter timeFormat24 = DateUtils.parseDateTime("H:mm");
        // This local Joda formatter shadows the SimpleDateFormat field, which the method reaches
        // as this.dateFormat for display.
        DateTimeFormatter dateFormat = DateUtils.parseDateTime("MMMM dd, yyyy");
        DateTime now = DateUtils.now().plusMinutes(leadTime);
        // round up to the next five-minute step
        DateTime slot = now.plusMinutes(now.getMinuteOfHour() / 5 * 5 + 5 - now.getMinuteOfHour());
        // The window bounds are built on the slot's date, which after rounding near midnight can
        // already be the next day.
        DateTime startTimestamp = dateTimeFormat12.parseDateTime(dateFormat.print(slot) + " " + startTime);
        DateTime endTimestamp = dateTimeFormat12.parseDateTime(dateFormat.print(slot) + " " + endTime);
        // A slot before the window opens is moved up to the window start; for example 7:15 with a
        // window opening at 11:00 AM becomes 11:00.
        if (!startTimestamp.isBefore(slot)) {
            slot = startTimestamp;
        }

        Log.d("StoreDateTimeDialogFragment", "comparing: " + DateUtils.formatDateTime(slot) + " <= " + DateUtils.formatDateTime(endTimestamp));
        if (slot.getMillis() <= endTimestamp.getMillis()) {
            // shortFormat is set in onCreate, so onCreate must have run before this.
            dateField.setText(DateUtils.formatDateTimeWithFormat(slot, this.dateFormat));
            selectedDate = dateFormat.print(slot);
            timeField.setText(DateUtils.formatDateTimeWithFormat(slot, shortFormat));
            selectedTime = GlobalSettings.getInstance().is24Hour() ? timeFormat24.print(slot) : timeFormat12.print(slot);
        } else {
            rolledOver = true;
            // Otherwise the default becomes the window start one day later; for dining stores, the
            // next day's menu time replaces startTime, endTime and that default when one is found.
            DateTime nextDay = startTimestamp.plusDays(1);
            if (StoreIceActivity.storeType.equals(StoreType.DINING)) {
                StoreMenuTime storeTime = StoreIceActivity.cartManager.findMenuTime(nextDay);
                if (storeTime != null) {
                    startTime = storeTime.startTime;
                    endTime = storeTime.endTime;
                    nextDay = dateTimeFormat12.parseDateTime(dateFormat.print(nextDay) + " " + startTime);
                }
            }

            dateField.setText(DateUtils.formatDateTimeWithFormat(nextDay, this.dateFormat));
            selectedDate = dateFormat.print(nextDay);
            timeField.setText(DateUtils.formatDateTimeWithFormat(nextDay, shortFormat));
            selectedTime = GlobalSettings.getInstance().is24Hour() ? timeFormat24.print(nextDay) : timeFormat12.print(nextDay);
        }

    }

    /**
     * Runs both required checks before the range check, so a missing date and a missing time can
     * be flagged together; the range check runs only when both are present, and it shows its
     * error.
     */
    final boolean validateSelection() {
        boolean success = true;
        if (selectedDate == null || selectedDate.isEmpty()) {
            success = false;
            dateError.setText(LocalizedText.getText("stores", "requiredLabel"));
            dateError.setVisibility(View.VISIBLE);
        }

        if (selectedTime == null || selectedTime.isEmpty()) {
            success = false;
            timeError.setText(LocalizedText.getText("stores", "requiredLabel"));
            timeError.setVisibility(View.VISIBLE);
        }

        if (success) {
            success = isValidDateTime(selectedDate, selectedTime, true);
        }

        return success;
    }

    @Override
    protected void setupViews() {
        contentView.findViewById(ResourceIds.storedatetimedialog_header).setBackgroundDrawable(styles.headerBarGradient(context));
        contentView.findViewById(ResourceIds.storedatetimedialog_datebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
        dateHeader = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_dateheader);
        dateError = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_dateerror);
        dateField = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_date);
        dateField.setHintTextColor(styles.focusColors(context));
        dateField.setOnClickListener(new DatePopupClickListener(this));
        contentView.findViewById(ResourceIds.storedatetimedialog_timebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
        timeHeader = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_timeheader);
        timeError = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_timeerror);
        timeField = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_time);
        timeField.setHintTextColor(styles.focusColors(context));
        timeField.setOnClickListener(new TimePickerOpener(this));
        description = (TextViewPlus) contentView.findViewById(ResourceIds.storedatetimedialog_description);
        doneButton = (ButtonPlus) contentView.findViewById(ResourceIds.storedatetimedialog_done);
        doneButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        doneButton.setOnClickListener(new StoreDateTimeSubmitClickListener(this));
        if (HttpUtility.isTablet(getActivity())) {
            closeButton = (ImageButton) contentView.findViewById(ResourceIds.storedatetimedialog_close);
            closeButton.setImageDrawable(styles.closeIcon(context));
            closeButton.setOnClickListener(new CancelClickListener(this));
        } else {
            contentView.findViewById(ResourceIds.storedatetimedialog_donecontainer).setBackgroundDrawable(styles.headerBarGradient(context));
        }

        // Must follow the lookups above, since it writes into dateField and timeField.
        updateDefaultDateTime();
    }

    public void setDateTimeListener(ValueSelectionCallback dateTimeListener) {
        this.dateTimeListener = dateTimeListener;
    }

    @Override
    protected void populateLabels() {
        dateHeader.setText(LocalizedText.getText("stores", "dateHeaderLabel"));
        timeHeader.setText(LocalizedText.getText("stores", "timeHeaderLabel"));
        description.setText(LocalizedText.getText("stores", "selectDateTimeText"));
        doneButton.setText(LocalizedText.getText("stores", "doneLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GlobalSettings.getInstance().is24Hour()) {
            longFormat = DateUtils.createDateFormat("MMMM dd, yyyy H:mm");
            shortFormat = DateUtils.createDateFormat("H:mm");
        } else {
            longFormat = DateUtils.createDateFormat("MMMM dd, yyyy h:mm a");
            shortFormat = DateUtils.createDateFormat("h:mm a");
        }

        // Without arguments startTime and endTime stay null, yet updateDefaultDateTime parses
        // both, so callers must supply them.
        if (getArguments() != null) {
            leadTime = getArguments().getInt("leadTime");
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater2 = inflater;
        createContentView(inflater, LayoutResources.store_date_time_dialog_fragment_layout);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Tablets size the dialog from the store_dialog dp resources converted with the display
        // density; other devices use the full screen in pixels.
        if (HttpUtility.isTablet(getActivity())) {
            int width = getActivity().getResources().getInteger(IntegerResources.store_dialog_width);
            int height = getActivity().getResources().getInteger(IntegerResources.store_dialog_height);
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getActivity().getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics());
            params.width = widthPx;
            params.height = heightPx;
            params.dimAmount = 0.8F;
        } else {
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getActivity().getResources().getDisplayMetrics().heightPixels;
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, getActivity().getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, getActivity().getResources().getDisplayMetrics());
            params.width = widthPx;
            params.height = heightPx;
            params.dimAmount = 0.8F;
        }

        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(false);
        contentView.setLayoutParams(params);
        return contentView;
    }
}
