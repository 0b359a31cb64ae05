/*
 * Shows one store item in a dialog and collects the buyer's choices before booking: quantity,
 * special instructions, option-set modifiers, an optional gender or upgrade pick and, for SPA
 * stores, a date, a time and possibly a reservation name and email. onCreate reads the item, title
 * and edit flag from the arguments and picks the time pattern. onCreateView sizes the dialog
 * window. The setupViews and populateLabels overrides bind, style and label the views, and
 * setupViews starts StoreItemLoadTask. layoutOptionFields builds the option rows, and
 * validateSelection checks everything before the item is accepted. Listener objects built with
 * this fragment share its storeItem, selectedDate, selectedTime and view fields.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.ActiveLinearLayout;
import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.domain.StoreItemUpgrade;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.EmailValidator;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Many fields are package-private rather than private, so same-package classes such as the
 * listener and task objects that receive this fragment can read and change them directly.
 */
public class StoreItemDetailDialogFragment extends BaseDialogFragment {
    /**
     * Built once per instance. It formats the visible date, and in initDateTime's next-day branch
     * it also produces selectedDate, which must match the "MMMM dd, yyyy" prefix that
     * validateDateTime parses.
     */
    final SimpleDateFormat dateFormat = DateUtils
		    .createDateFormat("MMMM dd, yyyy");
    /**
     * Stays null until onCreate assigns "H:mm" or "h:mm a" from the 24-hour setting; initDateTime
     * formats with it, so onCreate must run first.
     */
    SimpleDateFormat timeFormat;

    /**
     * When true, the parceled item from the arguments is used as is; when false, onCreate replaces
     * it with storeItem.copy() and the fragment works on that copy.
     */
    boolean editMode;
    StoreItem storeItem;
    Bitmap bitmap;
    String title;
    View detailsContentView;
    private ImageButton closeButton;
    ImageView imageView;
    RelativeLayout imageContainer;
    private TextViewPlus nameView;
    private TextViewPlus caloriesView;
    private TextViewPlus fatView;
    private TextViewPlus carbsView;
    private TextViewPlus descriptionView;
    private TextViewPlus priceView;
    TextViewPlus quantityView;
    private LinearLayout nutritionLayout;
    EditTextPlus specialInstructionsField;
    private TextViewPlus quantityHeaderView;
    private TextViewPlus specialInstructionsHeaderView;
    private ActiveLinearLayout plusQuantityView;
    ActiveLinearLayout minusQuantityView;
    ButtonPlus addButton;
    ProgressBar progressBar;

    TextViewPlus timeView;
    private TextViewPlus timeHeaderView;
    TextViewPlus timeErrorView;

    EditTextPlus reservationEmailField;
    private TextViewPlus reservationEmailHeaderView;
    private TextViewPlus reservationEmailErrorView;
    EditTextPlus reservationNameField;
    private TextViewPlus reservationNameHeaderView;
    private TextViewPlus reservationNameErrorView;
    TextViewPlus dateView;
    private TextViewPlus dateHeaderView;
    TextViewPlus dateErrorView;

    ActionCallback completeCallback;

    PopupWindow unusedPopup;
    PopupWindow datePopup;
    PopupWindow timePopup;

    /**
     * Saved in onCreateView and used by addUpgradeField and addGenderField, so those helpers need
     * onCreateView to have run; layoutOptionFields builds its own inflater from the activity
     * instead.
     */
    LayoutInflater layoutInflater;

    private LinearLayout dateTimeFieldsLayout;
    /**
     * Both strings are joined as "date time" and parsed in validateDateTime, so selectedDate must
     * keep the "MMMM dd, yyyy" form, and selectedTime must use "H:mm" or "h:mm a" to match the
     * current 24-hour setting.
     */
    String selectedDate;
    String selectedTime;
    String extraText;

    /**
     * The position indexes storeItem.options. The passed field view is the one whose id was set to
     * that option set's hashKey.
     */
    private View.OnClickListener createOptionSetClickListener(final int position, final View optionSetFieldView) {
        return new OptionSetClickListener(this, position, optionSetFieldView);
    }

    private View.OnClickListener createGenderClickListener(final List<String> options, final TextViewPlus field) {
        return new GenderPickerClickListener(this, options, field);
    }

    /**
     * Joins the names of enabled modifiers in option set index with ", ". For example, enabled
     * "Rice" and "Beans" first build "Rice, Beans, " and are then trimmed to "Rice, Beans". With
     * none enabled the result is "". The index must exist in storeItem.options.
     */
    String getSelectedModifierNames(int index) {
        String names = "";
        for(OptionSetModifier modifier : storeItem.options.get(index).modifiers) {
            if(modifier.enabled) {
                names += modifier.itemName;
                names += ", ";
            }
        }

        // Drops the trailing separator left by the last appended name; the check keeps an empty
        // result untouched.
        if(names.endsWith(", ")) {
            names = names.substring(0, names.length() - 2);
        }

        return names;
    }

    /**
     * Adds a picker listing every upgrade name, but only when the order service is not integrated
     * and the item has at least one upgrade. It returns whether a field was added, and
     * layoutOptionFields uses that to decide on new rows and tablet spacers.
     */
    private boolean addUpgradeField(final LinearLayout layout, LinearLayout.LayoutParams params) {
        if(!StoreIceActivity.orderService.integrate &&
           storeItem.upgrades != null && storeItem.upgrades.size() > 0) {
            List<String> options = new ArrayList<String>();
            for(StoreItemUpgrade upgrade : storeItem.upgrades) {
                options.add(upgrade.upgradeName);
            }

            View optionSetFieldView = layoutInflater.inflate(LayoutResources.store_option_set_field_layout, null);
            ((TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_header)).setText(LocalizedText.getText("stores", "upgradeLabel"));
            TextViewPlus field = (TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_field);
            field.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            field.setOnClickListener(createUpgradeClickListener(options, field));
            // The first upgrade flagged isDefault becomes the shown value, and the break ignores
            // later defaults. If none is flagged, the field keeps the layout's own text.
            for(StoreItemUpgrade storeItemUpgrade : storeItem.upgrades) {
                if(storeItemUpgrade.isDefault) {
                    field.setText(storeItemUpgrade.upgradeName);
                    break;
                }
            }
            layout.addView(optionSetFieldView, params);

            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Accepts time only if it falls inside the selected day's open window, with the opening moved
     * forward to now plus leadTime when that is later. The store's startTime and endTime are
     * always parsed in 12-hour form, while the user's time uses the pattern that matches the
     * 24-hour setting. Joda's parseDateTime throws IllegalArgumentException on text that doesn't
     * fit, including a null selectedDate.
     */
    boolean validateDateTime(String time, boolean displayError) {
        DateTimeFormatter inputFormat12 = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");
        DateTimeFormatter inputFormat24 = DateUtils.parseDateTime("MMMM dd, yyyy H:m");
        DateTime now = DateUtils.now();
        now = now.plusMinutes(storeItem.leadTime);
        DateTime start = inputFormat12.parseDateTime(selectedDate + " " + storeItem.startTime);
        DateTime end = inputFormat12.parseDateTime(selectedDate + " " + storeItem.endTime);
        DateTime select = null;
        if(GlobalSettings.getInstance().is24Hour()) {
            select = inputFormat24.parseDateTime(selectedDate + " " + time);
        }
        else {
            select = inputFormat12.parseDateTime(selectedDate + " " + time);
        }
        // Example: leadTime 30 and now 9:50 give a lower bound of 10:20. A 9:00 AM opening on the
        // same day is raised to 10:20, so 10:15 then fails. On a later date the opening stays
        // after now and is kept.
        if(start.isBefore(now)) {
            start = now;
        }

        Logger.debug("StoreItemDetailDialogFragment", "comparing: " + DateUtils.formatDateTime(start) + " <= " + DateUtils.formatDateTime(select) + " <= " + DateUtils.formatDateTime(end));
        boolean result = false;
        // Both ends are inclusive, so exactly the opening or closing minute passes.
        if(start.getMillis() <= select.getMillis() && select.getMillis() <= end.getMillis()) {
            result = true;
        }
        else if(displayError) {
            timeErrorView.setText(LocalizedText.getText("stores", "invalidLabel"));
            timeErrorView.setVisibility(View.VISIBLE);
        }

        return result;
    }

    /**
     * Builds the listener that opens a chooser over the upgrade names for the given field.
     */
    private View.OnClickListener createUpgradeClickListener(final List<String> options, final TextViewPlus field) {
        return new OptionsPickerOpener(this, options, field);
    }

    /**
     * Adds only for SPA stores and only when storeItem.isItem is false. The three choices are
     * localized male, female and no-preference labels, and the field starts out showing
     * storeItem.summary as the current pick. It returns whether the field was added.
     */
    private boolean addGenderField(final LinearLayout layout, LinearLayout.LayoutParams params) {
        if(StoreIceActivity.storeType.equals(StoreType.SPA) && !storeItem.isItem) {
            List<String> options = new ArrayList<String>();
            options.add(LocalizedText.getText("stores", "genderMaleLabel"));
            options.add(LocalizedText.getText("stores", "genderFemaleLabel"));
            options.add(LocalizedText.getText("stores", "genderNoPreferenceLabel"));

            View optionSetFieldView = layoutInflater.inflate(LayoutResources.store_option_set_field_layout, null);
            ((TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_header)).setText(LocalizedText.getText("stores", "genderLabel"));
            TextViewPlus field = (TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_field);
            field.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            field.setText(storeItem.summary);
            field.setOnClickListener(createGenderClickListener(options, field));
            layout.addView(optionSetFieldView, params);

            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Prefills the date and time with the earliest bookable slot. It takes now plus leadTime,
     * moves that to a five-minute mark, lifts it to today's opening time if that is later, and
     * rolls over to tomorrow's opening time when it falls past today's closing time. It reads
     * storeItem, dateView, timeView and timeFormat, so setupViews and onCreate must have set them.
     */
    private void initDateTime() {
        DateTimeFormatter inputDateFormat = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");
        DateTimeFormatter inputTimeFormat = DateUtils.parseDateTime("h:mm a");
        DateTimeFormatter inputTimeFormat24 = DateUtils.parseDateTime("H:mm");
        DateTimeFormatter inputDateOnlyFormat = DateUtils.parseDateTime("MMMM dd, yyyy");


        DateTime now = DateUtils.now();
        // After the lead time, the rounding always moves forward by one to five minutes. For
        // example, 10:07 gets +8 to reach 10:15, 10:10 gets +5 to reach 10:15, and 10:57 gets +3
        // to reach the next hour.
        now = now.plusMinutes(storeItem.leadTime);
        // round up to the next five-minute mark
        now = now.plusMinutes((now.getMinuteOfHour() / 5 * 5 + 5) - now.getMinuteOfHour());
        // Opening and closing times are taken on the calendar day of the rounded now, so a lead
        // time that crosses midnight checks the next day's window.
        DateTime start = inputDateFormat.parseDateTime(inputDateOnlyFormat.print(now) + " " + storeItem.startTime);
        DateTime end = inputDateFormat.parseDateTime(inputDateOnlyFormat.print(now) + " " + storeItem.endTime);
        // An opening time equal to or later than now becomes the first slot; otherwise the rounded
        // now is kept.
        if(!start.isBefore(now)) {
            now = start;
        }

        Log.d("StoreItemDetailDialogFragment", "comparing: " + DateUtils.formatDateTime(now) + " <= " + DateUtils.formatDateTime(end));
        // The candidate is still within today's window, so it is shown and stored as the
        // selection.
        if(now.getMillis() <= end.getMillis()) {
            dateView.setText(DateUtils.formatDateTimeWithFormat(now, dateFormat));
            selectedDate = inputDateOnlyFormat.print(now);
            timeView.setText(DateUtils.formatDateTimeWithFormat(now, timeFormat));
            if(GlobalSettings.getInstance().is24Hour()) {
                selectedTime = inputTimeFormat24.print(now);
            }
            else {
                selectedTime = inputTimeFormat.print(now);
            }
        }
        else {
            // Past closing time, the first slot becomes tomorrow at the opening time. Here start
            // is still the original opening, because the earlier branch did not replace it.
            start = start.plusDays(1);
            dateView.setText(DateUtils.formatDateTimeWithFormat(start, dateFormat));
            // Uses SimpleDateFormat with the same pattern as inputDateOnlyFormat, so
            // validateDateTime can still parse the result.
            selectedDate = dateFormat.format(start.toDate());
            timeView.setText(DateUtils.formatDateTimeWithFormat(start, timeFormat));
            if(GlobalSettings.getInstance().is24Hour()) {
                selectedTime = inputTimeFormat24.print(start);
            }
            else {
                selectedTime = inputTimeFormat.print(start);
            }
        }
    }

    /**
     * Builds the option-set fields into the dialog's field area. Option set 0 goes into the
     * existing first row, and the rest are placed two per new row. The gender and upgrade pickers
     * fill the next free slot or a new row. On tablets, an invisible spacer fills a half-empty row
     * so a lone field keeps half the width. Every new row is inserted just before the area's last
     * child, so that child stays at the end.
     */
    final void layoutOptionFields() {
        int orientation = LinearLayout.HORIZONTAL;
        // Without an attached activity nothing can be inflated or measured, so the method only
        // redraws and leaves the fields unbuilt.
        if(getActivity() == null) {
            contentView.invalidate();
            return;
        }
        // Tablets lay each row out side by side; phones stack the fields vertically.
        if(HttpUtility.isTablet(getActivity()) == false) {
            orientation = LinearLayout.VERTICAL;
        }
        boolean isTablet = HttpUtility.isTablet(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout fieldLayout = (LinearLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_fields);
        LinearLayout fieldRowLayout = (LinearLayout)fieldLayout.findViewById(ResourceIds.storeitemdetaildialog_fieldsfirstrow);
        // Converts 10dp to pixels for the margins around each field. For example, at a density of
        // 2.0 this gives 20px.
        int padding = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics()));

        LinearLayout.LayoutParams params = null;
        // On tablets, width 0 with weight 1 makes the fields in a row split its width equally; on
        // phones each field fills the width.
        if(HttpUtility.isTablet(getActivity())) {
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }
        else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(padding, padding, padding, padding);

        if(storeItem.options.size() > 0) {
            OptionSet optionSet = storeItem.options.get(0);
            View optionSetFieldView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
            // The hashKey id is how validateSelection later finds this field's error view, so
            // every option field must carry it.
            optionSetFieldView.setId(optionSet.hashKey());
            ((TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_header)).setText(optionSet.title);
            TextViewPlus field = (TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_field);
            field.setBackgroundDrawable(styles.checkedCornerDrawable(context));
            field.setText(getSelectedModifierNames(0));
            field.setOnClickListener(createOptionSetClickListener(0, optionSetFieldView));
            fieldRowLayout.addView(optionSetFieldView, params);

            // the remaining option sets are laid out two per row
            for(int i = 1; i < storeItem.options.size(); i = i + 2) {
                // Since i takes the values 1, 3, 5 and so on, four option sets give rows [0], [1,
                // 2] and [3], while three option sets give [0] and [1, 2].
                LinearLayout rowLayout = new LinearLayout(getActivity());
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(orientation);
                // Inserting at getChildCount() - 1 places the row before the field area's last
                // child and after the rows already added.
                fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                optionSet = storeItem.options.get(i);
                optionSetFieldView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                optionSetFieldView.setId(optionSet.hashKey());
                ((TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_header)).setText(optionSet.title);
                field = (TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_field);
                field.setBackgroundDrawable(styles.checkedCornerDrawable(context));
                field.setText(getSelectedModifierNames(i));
                field.setOnClickListener(createOptionSetClickListener(i, optionSetFieldView));
                rowLayout.addView(optionSetFieldView, params);

                if(i + 1 < storeItem.options.size()) {
                    optionSet = storeItem.options.get(i + 1);
                    optionSetFieldView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                    optionSetFieldView.setId(optionSet.hashKey());
                    ((TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_header)).setText(optionSet.title);
                    field = (TextViewPlus)optionSetFieldView.findViewById(ResourceIds.storeoptionsetfield_field);
                    field.setBackgroundDrawable(styles.checkedCornerDrawable(context));
                    field.setText(getSelectedModifierNames(i + 1));
                    field.setOnClickListener(createOptionSetClickListener(i + 1, optionSetFieldView));
                    rowLayout.addView(optionSetFieldView, params);


                    // True only when this pair holds the last two option sets, which happens for
                    // an odd total such as 3. The row is then full, so gender and upgrade go on a
                    // fresh row.
                    if(i + 2 == storeItem.options.size()) {
                        Logger.debug("StoreItemDetailDialogFragment", "add gender and upgrade on new row");

                        rowLayout = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        rowLayout.setLayoutParams(genderParams);
                        rowLayout.setOrientation(orientation);
                        // Gender is tried before upgrade, and both can land in the same new row.
                        // That row is attached only if at least one of them was added.
                        boolean addedGender = addGenderField(rowLayout, params);
                        boolean addedUpgrade = addUpgradeField(rowLayout, params);
                        if(addedGender || addedUpgrade) {
                            fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                            // On a tablet, exactly one added field would stretch across the whole
                            // row, so an invisible spacer takes the second half.
                            if(isTablet && (!addedGender || !addedUpgrade)) {
                                Logger.debug("StoreItemDetailDialogFragment", "only added one, filling with dummy");
                                // The spacer is a normal option field whose header and field are
                                // INVISIBLE rather than GONE, so it keeps the same size as a real
                                // field.
                                View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                                rowLayout.addView(spaceView, params);
                            }
                        }
                    }
                }
                else {
                    // Reached when the last option set sits alone in its row, as with an even
                    // total such as 4. Gender is tried in the empty second slot of that row.
                    Logger.debug("StoreItemDetailDialogFragment", "options need filling, filling with gender");

                    // Gender filled the row, so upgrade gets a new row. That row is attached only
                    // when the upgrade field was actually added, and on a tablet it is padded with
                    // a spacer.
                    if(addGenderField(rowLayout, params)) {
                        Logger.debug("StoreItemDetailDialogFragment", "gender added, add upgrade on new row");

                        rowLayout = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        rowLayout.setLayoutParams(genderParams);
                        rowLayout.setOrientation(orientation);
                        if(addUpgradeField(rowLayout, params)) {
                            Logger.debug("StoreItemDetailDialogFragment", "couldn't add upgrade, adding dummy");

                            fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                            if(isTablet) {
                                View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                                spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                                rowLayout.addView(spaceView, params);
                            }
                        }
                    }
                    else {
                        Logger.debug("StoreItemDetailDialogFragment", "couldn't add gender, filling with upgrade");

                        // Upgrade takes the free second slot instead. If it can't be added either,
                        // a tablet gets a spacer so the last option set keeps half the width.
                        boolean addedUpgrade = addUpgradeField(rowLayout, params);

                        if(isTablet && !addedUpgrade) {
                            Logger.debug("StoreItemDetailDialogFragment", "couldn't add upgrade, fill with dummy");
                            View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                            rowLayout.addView(spaceView, params);
                        }
                    }
                }
            }

            // With exactly one option set the pairing loop never ran. Option 0 sits alone in the
            // first row, and gender and upgrade go on a new row.
            if(storeItem.options.size() == 1) {
                LinearLayout rowLayout = new LinearLayout(getActivity());
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(orientation);

                Logger.debug("StoreItemDetailDialogFragment", "one option added, filling with gender on new row");

                if(addGenderField(rowLayout, params)) {
                    // The row is attached as soon as gender is added, and upgrade is then tried in
                    // the same row to share it.
                    fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                    Logger.debug("StoreItemDetailDialogFragment", "gender added, filling row with upgrade");

                    boolean addedUpgrade = addUpgradeField(rowLayout, params);
                    if(isTablet && !addedUpgrade) {
                        Logger.debug("StoreItemDetailDialogFragment", "couldn't add upgrade, adding dummy");

                        View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                        rowLayout.addView(spaceView, params);
                    }
                }
                else {
                    Logger.debug("StoreItemDetailDialogFragment", "one option added, filling with upgrade on new row");

                    // Without gender, upgrade alone takes the new row, which is attached only if
                    // it was added and is padded with a spacer on tablets.
                    if(addUpgradeField(rowLayout, params)) {
                        fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                        if(isTablet) {
                            Logger.debug("StoreItemDetailDialogFragment", "adding dummy");

                            View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                            spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                            rowLayout.addView(spaceView, params);
                        }
                    }
                }
            }
        }
        else {
            Logger.debug("StoreItemDetailDialogFragment", "no options added, filling with gender");

            // With no option sets, gender goes straight into the first row. Upgrade then goes on
            // its own new row, which is attached only if it was added and is padded with a spacer
            // on tablets.
            if(addGenderField(fieldRowLayout, params)) {

                LinearLayout rowLayout = new LinearLayout(getActivity());
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rowLayout.setOrientation(orientation);

                Logger.debug("StoreItemDetailDialogFragment", "gender added, adding upgrade on new row");

                if(addUpgradeField(rowLayout, params)) {
                    fieldLayout.addView(rowLayout, fieldLayout.getChildCount() - 1);

                    if(isTablet) {
                        Logger.debug("StoreItemDetailDialogFragment", "couldn't add upgrade, adding dummy");

                        View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                        rowLayout.addView(spaceView, params);
                    }
                }
            }
            else {
                Logger.debug("StoreItemDetailDialogFragment", "couldn't add gender, filling with upgrade");

                // Upgrade takes the first row. That row is then moved to just before the field
                // area's last child. Detaching it first is required, because ViewGroup.addView
                // rejects a child that already has a parent.
                if(addUpgradeField(fieldRowLayout, params)) {
                    if(fieldRowLayout.getParent() != null && fieldRowLayout.getParent().equals(fieldLayout)) {
                        fieldLayout.removeView(fieldRowLayout);
                    }
                    fieldLayout.addView(fieldRowLayout, fieldLayout.getChildCount() - 1);
                }
                else {
                    // Neither picker applies, so on a tablet an invisible spacer keeps the first
                    // row's layout shape.
                    if(isTablet) {
                        Logger.debug("StoreItemDetailDialogFragment", "couldn't add upgrade, filling with dummy");

                        View spaceView = inflater.inflate(LayoutResources.store_option_set_field_layout, null);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_header).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setVisibility(View.INVISIBLE);
                        spaceView.findViewById(ResourceIds.storeoptionsetfield_field).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                        fieldRowLayout.addView(spaceView, params);
                    }
                }
            }
        }

        contentView.invalidate();
    }

    /**
     * Checks every rule and keeps going after a failure, so all invalid fields show their errors
     * at once; it returns true only if every check passed. Date, time and reservation checks run
     * only for SPA stores, while the minimum-modifier rule runs for every store type.
     */
    final boolean validateSelection() {
        boolean result = true;

        if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
            // A non-empty date passes. An empty or null date sets the required error, but a
            // passing date does not hide an earlier one.
            if(dateView.getText() != null && !dateView.getText().toString().isEmpty()) {
            }
            else {
                dateErrorView.setText(LocalizedText.getText("stores", "requiredLabel"));
                dateErrorView.setVisibility(View.VISIBLE);

                result = false;
            }

            if(timeView.getText() != null && !timeView.getText().toString().isEmpty()) {
            }
            else {
                timeErrorView.setText(LocalizedText.getText("stores", "requiredLabel"));
                timeErrorView.setVisibility(View.VISIBLE);

                result = false;
            }

            if(StoreIceActivity.orderService.integrate) {
                // Name and email are checked only when the order service is integrated, because
                // only then are these fields bound in setupViews. Unlike the date and time errors,
                // their errors are hidden again when they pass.
                if(reservationNameField.getText() != null && !reservationNameField.getText().toString().isEmpty()) {
                    reservationNameErrorView.setVisibility(View.GONE);
                }
                else {
                    reservationNameErrorView.setText(LocalizedText.getText("stores", "requiredLabel"));
                    reservationNameErrorView.setVisibility(View.VISIBLE);

                    result = false;
                }

                if(EmailValidator.isEmpty(reservationEmailField)) {
                    reservationEmailErrorView.setText(LocalizedText.getText("stores", "requiredLabel"));
                    reservationEmailErrorView.setVisibility(View.VISIBLE);

                    result = false;
                }
                else if(!EmailValidator.isValidEmail(reservationEmailField)) {
                    reservationEmailErrorView.setText(LocalizedText.getText("stores", "invalidLabel"));
                    reservationEmailErrorView.setVisibility(View.VISIBLE);

                    result = false;
                }
                else {
                    reservationEmailErrorView.setVisibility(View.GONE);
                }
            }

            // The time-window check runs only when everything before it passed, so a missing date
            // or time is never parsed.
            if(result) {
                result = validateDateTime(selectedTime, true);
            }
        }

        for(OptionSet optionSet : storeItem.options) {
            // Option sets with min 0 are optional and skipped.
            if(optionSet.min > 0) {
                int count = 0;
                for(OptionSetModifier modifier : optionSet.modifiers) {
                    count = modifier.enabled ? count + 1 : count;
                }

                // Example: with min 2 and one enabled modifier, count 1 < 2, so the error reads
                // the localized required label followed by the formatted 2.
                if(count < optionSet.min) {
                    // This looks up the field by the hashKey id that layoutOptionFields assigned,
                    // so the option rows must already be built for this lookup to find a view.
                    TextViewPlus errorView = (TextViewPlus)contentView.findViewById(optionSet.hashKey()).findViewById(ResourceIds.storeoptionsetfield_error);
                    errorView.setText(LocalizedText.getText("stores", "requiredLabel") + " " + NumberFormatter.formatNumber(optionSet.min));
                    errorView.setVisibility(View.VISIBLE);

                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Binds and styles every view from contentView and fills in the item's static data. The add
     * button starts disabled, and nothing in this method enables it. The SPA date/time and
     * reservation fields are set up last, and then the background load task starts.
     */
    @Override
    protected void setupViews() {
        contentView.findViewById(ResourceIds.storeitemdetaildialog_header).setBackgroundDrawable(styles.headerBarGradient(context));
        contentView.findViewById(ResourceIds.storeitemdetaildialog_imagegradient).setBackgroundDrawable(styles.transBlackGradient(context));
        imageView = (ImageView)contentView.findViewById(ResourceIds.storeitemdetaildialog_image);
        imageContainer = (RelativeLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_imagecontainer);
        addButton = (ButtonPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_add);
        addButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        addButton.setEnabled(false);
        addButton.setOnClickListener(new BookButtonClickListener(this));
        nameView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_name);
        nameView.setText(storeItem.itemName);
        descriptionView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_description);
        descriptionView.setText(storeItem.description);

        // A null or empty description hides the view; any other description is shown trimmed,
        // replacing the untrimmed text set just above.
        if(storeItem.description == null || storeItem.description.isEmpty()) {
            descriptionView.setVisibility(View.GONE);
        }
        else {
            descriptionView.setText(storeItem.description.trim());
            descriptionView.setVisibility(View.VISIBLE);
        }

        priceView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_price);
        // BigDecimal.compareTo returns 1 only for a strictly greater value, so a zero or negative
        // price shows the complimentary label instead of a currency amount.
        if(storeItem.price.amount.compareTo(new BigDecimal(0)) == 1) {
            priceView.setText(storeItem.price.formatCurrency());
        }
        else {
            priceView.setText(LocalizedText.getText("currency", "complimentaryItemLabel"));
        }
        detailsContentView = contentView.findViewById(ResourceIds.storeitemdetaildialog_content);
        progressBar = (ProgressBar)contentView.findViewById(ResourceIds.storeitemdetaildialog_progress);

        quantityHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_quantityheader);
        quantityView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_quantity);
        quantityView.setBackgroundDrawable(styles.fieldGradientUp(context));
        quantityView.setText(NumberFormatter.formatNumber(storeItem.quantity));

        specialInstructionsHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_specialinstructionsheader);
        specialInstructionsField = (EditTextPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_specialinstructions);
        specialInstructionsField.setBackgroundDrawable(styles.checkedCornerDrawable(context));

        plusQuantityView = (ActiveLinearLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_plusquantity);
        plusQuantityView.setBackgroundDrawable(styles.rightDefaultPressedSelector(context));
        plusQuantityView.setOnClickListener(new QuantityIncrementListener(this));

        minusQuantityView = (ActiveLinearLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_minusquantity);
        minusQuantityView.setBackgroundDrawable(styles.leftPressedStateDrawable(context));
        // At setup, the minus control is enabled only above quantity 1 and dimmed to half opacity
        // otherwise.
        minusQuantityView.setAlpha(storeItem.quantity > 1 ? 1.0f : 0.5f);
        minusQuantityView.setEnabled(storeItem.quantity > 1);
        minusQuantityView.setOnClickListener(new QuantityDecrementListener(this));

        // For entries that are not items, all quantity controls are dimmed and disabled,
        // overriding the minus state set just above.
        if(!storeItem.isItem) {
            quantityView.setAlpha(0.25f);
            plusQuantityView.setAlpha(0.25f);
            plusQuantityView.setEnabled(false);
            minusQuantityView.setAlpha(0.25f);
            minusQuantityView.setEnabled(false);
        }

        nutritionLayout = (LinearLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_nutritioninfo);
        caloriesView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_calories);
        fatView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_fat);
        carbsView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_carbs);


        dateTimeFieldsLayout = (LinearLayout)contentView.findViewById(ResourceIds.storeitemdetaildialog_datetimefields);

        contentView.findViewById(ResourceIds.storeitemdetaildialog_datebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
        dateHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_dateheader);
		dateErrorView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_dateerror);
        dateView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_date);
        dateView.setHintTextColor(styles.focusColors(context));
		dateView.setOnClickListener(new DatePickerClickListener(this));

        contentView.findViewById(ResourceIds.storeitemdetaildialog_timebg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
        timeHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_timeheader);
        timeErrorView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_timeerror);
        timeView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_time);
        timeView.setHintTextColor(styles.focusColors(context));
        timeView.setOnClickListener(new TimePickerClickListener(this));

        // Tablets get a close button. Phones instead get a styled bar, a title, and the scroll
        // view and image handed to the base class's scrollView and parallaxView fields.
        if(HttpUtility.isTablet(getActivity())) {
            closeButton = (ImageButton)contentView.findViewById(ResourceIds.storeitemdetaildialog_close);
            closeButton.setImageDrawable(styles.closeIcon(context));
            closeButton.setOnClickListener(new StoreItemDetailCancelListener(this));
        }
        else {
            contentView.findViewById(ResourceIds.storeitemdetaildialog_addcontainer).setBackgroundDrawable(styles.headerBarGradient(context));
            ((TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_title)).setText(title);
            scrollView = (IceScrollView)contentView.findViewById(ResourceIds.storeitemdetaildialog_scrollview);
            parallaxView = imageView;
        }

        // Only SPA stores show the date and time fields. initDateTime can run here because
        // dateView and timeView were bound above and timeFormat was set in onCreate.
        if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
            dateTimeFieldsLayout.setVisibility(View.VISIBLE);
            initDateTime();

            // The reservation views are looked up only in this case; otherwise these fields stay
            // null, and populateLabels and validateSelection touch them only under the same two
            // conditions.
            if(StoreIceActivity.orderService.integrate) {
                contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationfields).setVisibility(View.VISIBLE);
                contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationbg).setBackgroundDrawable(styles.checkedCornerDrawable(context));
                contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationemailbg).setBackgroundDrawable(styles.checkedCornerDrawable(context));

                reservationNameHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationnameheader);

                reservationNameField = (EditTextPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationname);
                reservationNameField.setHintTextColor(styles.focusColors(context));
                reservationNameErrorView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationnameerror);

                reservationEmailHeaderView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationemailheader);

                reservationEmailField = (EditTextPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationemail);
                reservationEmailField.setHintTextColor(styles.focusColors(context));
                reservationEmailErrorView = (TextViewPlus)contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationemailerror);
            }
        }

        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the load in parallel with other
        // AsyncTasks instead of on the default serial executor.
        new StoreItemLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setCompleteCallback(ActionCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * Sets the localized header and button texts and renders nutrition lines with the label in
     * bold via Html.fromHtml, hiding the nutrition block when the item is not nutritional. It uses
     * views bound in setupViews, so it must run after that method.
     */
    @Override
    protected void populateLabels() {
        addButton.setText(LocalizedText.getText("stores", "addItemLabel"));
        quantityHeaderView.setText(LocalizedText.getText("stores", "quantityLabel"));
        specialInstructionsHeaderView.setText(LocalizedText.getText("stores", "specialInstructionsLabel"));

        if(storeItem.nutritional) {
            caloriesView.setText(Html.fromHtml("<b>" + LocalizedText.getText("stores", "caloriesLabel") + "</b> - " + storeItem.calories));
            fatView.setText(Html.fromHtml("<b>" + LocalizedText.getText("stores", "fatLabel") + "</b> - " + storeItem.fat));
            carbsView.setText(Html.fromHtml("<b>" + LocalizedText.getText("stores", "carbsLabel") + "</b> - " + storeItem.carbs));
        }
        else {
            nutritionLayout.setVisibility(View.GONE);
        }

        dateHeaderView.setText(LocalizedText.getText("stores", "dateHeaderLabel"));
        timeHeaderView.setText(LocalizedText.getText("stores", "timeHeaderLabel"));

        if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
            if(StoreIceActivity.orderService.integrate) {
                reservationNameHeaderView.setText(LocalizedText.getText("stores", "reservationNameHeaderLabel"));
                reservationEmailHeaderView.setText(LocalizedText.getText("stores", "reservationEmailHeaderLabel"));
            }
        }
    }

    /**
     * Chooses the displayed time pattern from the 24-hour setting, then reads the "edit", "item"
     * and "title" arguments. Without arguments, storeItem stays null, and setupViews dereferences
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(GlobalSettings.getInstance().is24Hour()) {
            timeFormat = DateUtils.createDateFormat("H:mm");
        }
        else {
            timeFormat = DateUtils.createDateFormat("h:mm a");
        }

        if(getArguments() != null) {
            editMode = getArguments().getBoolean("edit");
            storeItem = getArguments().getParcelable("item");
            title = getArguments().getString("title");
            if(editMode == false) {
                storeItem = storeItem.copy();
            }
        }
    }

    /**
     * Keeps the inflater for the field helpers and builds contentView through the base class. It
     * then sizes the dialog window: tablets use dp dimensions from integer resources, while phones
     * use the full display in pixels. The window also dims what is behind it and ignores touches
     * outside.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater = inflater;

        super.createContentView(inflater, LayoutResources.store_item_detail_dialog_fragment_layout);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if(HttpUtility.isTablet(getActivity())) {
            int width = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            int height = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);

            // Example: a width resource of 600 at a density of 2.0 gives a window 1200px wide.
            params.width = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getActivity().getResources().getDisplayMetrics()));
            params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics()));
            params.dimAmount = 0.8f;
        }
        else {
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getActivity().getResources().getDisplayMetrics().heightPixels;
            // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so on phones the
            // window matches the display's pixel size.
            params.width = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, getActivity().getResources().getDisplayMetrics()));
            params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, getActivity().getResources().getDisplayMetrics()));
            params.dimAmount = 0.8f;
        }
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getDialog().setCanceledOnTouchOutside(false);

        // WindowManager.LayoutParams extends ViewGroup.LayoutParams, so the same object gives the
        // content view the window's width and height.
        contentView.setLayoutParams(params);

        return contentView;
    }
}
