/*
 * Shows a grid of bookable times for a store item in a dialog. onCreate picks a 12- or 24-hour
 * time format and reads the storeItem and availability parcelables from the arguments.
 * onCreateView inflates the layout and sizes the dialog window. setupViews styles the header,
 * wires the back or done controls and fills the grid from availability, and populateLabels picks
 * the description text. Both read availability, so it must arrive through the arguments before
 * they run; callback comes only from setCallback.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.StoreSelectionAdapter;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.domain.StoreItemAvailability;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;

/**
 * displays dialog with available times
 */
public class StoreItemAvailabilityDialogFragment extends BaseDialogFragment {

    private ImageButton backButton;
    private ButtonPlus doneButton;
    private TextViewPlus descriptionText;
    private GridView timesGrid;

    private LayoutInflater inflater;

    /**
     * Set in onCreate; setupViews uses it to turn each available time into a grid label.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Package-private, so other classes in this package can read and set them.
     */
    StoreItem storeItem;
    StoreItemAvailability availability;
    StoreSelectionAdapter adapter;
    /**
     * Stays null unless setCallback is called.
     */
    AvailabilityCallback callback;

    /* (non-Javadoc)
     * @see BaseDialogFragment#setupViews()
     */
    @Override
    protected void setupViews() {
        contentView.findViewById(ResourceIds.storeitemavailability_header).setBackgroundDrawable(styles.headerBarGradient(context));

        // Tablets get a back button, while phones get the header gradient on the done container
        // instead.
        if (HttpUtility.isTablet(getActivity())) {
            backButton = (ImageButton) contentView.findViewById(ResourceIds.storeitemavailability_back);
            backButton.setImageDrawable(styles.navBackIcon(context));
            backButton.setOnClickListener(new StoreItemAvailabilityBackListener(this));
        } else {
            contentView.findViewById(ResourceIds.storeitemavailability_donecontainer).setBackgroundDrawable(styles.headerBarGradient(context));
        }

        doneButton = (ButtonPlus) contentView.findViewById(ResourceIds.storeitemavailability_done);
        doneButton.setBackgroundDrawable(styles.roundedPressedSelector(context));

        doneButton.setOnClickListener(new AvailabilityDoneClickListener(this));

        descriptionText = (TextViewPlus) contentView.findViewById(ResourceIds.storeitemavailability_description);

        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Four columns apply to landscape and to any orientation other than portrait; portrait
        // uses 3 on tablets and 2 on phones.
        int columns = 4;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait
            columns = HttpUtility.isTablet(getActivity()) ? 3 : 2;
        }

        timesGrid = (GridView) contentView.findViewById(ResourceIds.storeitemavailability_times);
        timesGrid.setNumColumns(columns);

        List<String> values = new ArrayList<>();

        // When availableTimes is null, no adapter is created and adapter stays null.
        // AvailabilityDoneClickListener checks availableTimes before it touches the adapter.
        if (availability.availableTimes != null) {
            for (DateTime time : availability.availableTimes) {
                // Each time goes through java.util.Date into timeFormat; for example, 14:30 shows
                // as "14:30" in 24-hour mode and as "2:30 PM" otherwise.
                values.add(timeFormat.format(time.toDate()));
            }

            adapter = new StoreSelectionAdapter(getActivity(), values);
            timesGrid.setAdapter(adapter);
        }

        inflater = LayoutInflater.from(getActivity());

    }

    /**
     * Only stored here; nothing in this class calls it.
     */
    public void setCallback(AvailabilityCallback callback) {
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see BaseDialogFragment#populateLabels()
     */
    @Override
    protected void populateLabels() {

        doneButton.setText(LocalizedText.getText("stores", "doneLabel"));

        // Only null selects the no-availability text; an empty list still shows availabilityText
        // above an empty grid.
        if (availability.availableTimes != null) {
            descriptionText.setText(LocalizedText.getText("stores", "availabilityText"));
        } else {
            descriptionText.setText(LocalizedText.getText("stores", "noAvailabilityText"));
        }

    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 24-hour setting picks the pattern: "H:mm" shows 21:05 as "21:05", and "h:mm a" shows
        // it as "9:05 PM".
        boolean is24Hour = GlobalSettings.getInstance().is24Hour();

        if (is24Hour) {
            Logger.debug("StoreItemAvailabilityDialogFragment", "format in 24 hour");
            timeFormat = DateUtils.createDateFormat("H:mm");
        } else {
            Logger.debug("StoreItemAvailabilityDialogFragment", "format in 12 hour");
            timeFormat = DateUtils.createDateFormat("h:mm a");
        }

        // Without arguments, storeItem and availability stay null, and setupViews would fail on
        // availability.
        if (getArguments() != null) {
            storeItem = getArguments().getParcelable("storeItem");
            availability = getArguments().getParcelable("availability");
        }
    }

    /* (non-Javadoc)
     * @see android.app.DialogFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        // Inflates the layout into contentView, which the sizing below and the return value use.
        super.createContentView(inflater, LayoutResources.store_item_availability_dialog_fragment_layout);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();


        // Tablets size the window from dp resources, while phones take the full display size.
        if (HttpUtility.isTablet(getActivity())) {
            int popupWidth = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            int popupHeight = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);

            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, getActivity().getResources().getDisplayMetrics());

            // Together with FLAG_DIM_BEHIND added below, 0.8 strongly darkens what lies behind the
            // dialog.
            params.dimAmount = 0.8f;
        } else {
            int popupWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            int popupHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

            // COMPLEX_UNIT_PX returns the value unchanged, so a 1080x1920 display gives a
            // 1080x1920 window.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, popupWidth, getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, popupHeight, getActivity().getResources().getDisplayMetrics());

            params.dimAmount = 0.8f;
        }

        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A touch outside does not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        // contentView gets the same width and height as the window.
        contentView.setLayoutParams(params);

        return contentView;
    }

}
