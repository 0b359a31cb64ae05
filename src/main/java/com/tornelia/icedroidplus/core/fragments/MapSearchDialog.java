/*
 * Runs a dialog that asks for an origin and a destination, checks them and hands the search on.
 * onCreate reads an optional defaultAddress argument, onCreateView sizes and dims the dialog
 * window, setupViews looks up and styles the fields and buttons, and populateLabels fills in
 * localized text, showing the default address as the origin hint when there is one. validateInputs
 * lets a blank origin pass whenever a default address exists and then writes that address into the
 * field. The search listener is kept here rather than in the base class, so closing the dialog
 * does not notify it.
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
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class MapSearchDialog extends BaseDialogFragment {
	private TextViewPlus originHeader;
	private TextViewPlus originError;
	public EditTextPlus originEditText;

	private TextViewPlus destinationHeader;
	private TextViewPlus destinationError;
	public EditTextPlus destinationEditText;

	private ButtonPlus searchButton;

	private ImageButton closeButton;

	/**
	 * Read from the "defaultAddress" argument in onCreate; when HttpUtility.isEmptyResponse
	 * reports it empty, the origin field becomes required and its hint falls back to the localized
	 * text.
	 */
	private String defaultAddress;

	/**
	 * Told only after a valid search. Closing the dialog, by its close button or Back, tells nobody.
	 */
	Refreshable searchListener;

	/**
	 * Keeps the listener away from the base class, which would tell it on every dismissal.
	 */
	@Override
	public void setDismissListener(Refreshable listener) {
		searchListener = listener;
	}

	/**
	 * Validates user's search inputs.
	 */
	final boolean validateInputs() {
		// Both fields are checked before returning, so both error labels can show at once; valid
		// stays true only if neither check fails.
		boolean valid = true;
		// The origin fails only when it is blank and there is no default address; for example, a
		// blank origin with a default address passes this check.
		if ((originEditText.getText() == null || originEditText.getText().toString().isEmpty()) && HttpUtility.isEmptyResponse(defaultAddress)) {
			originError.setText(LocalizedText.getText("share", "validationRequiredLabel"));
			originError.setVisibility(View.VISIBLE);

			valid = false;
		}

		// The destination has no fallback, so a blank destination always fails.
		if (destinationEditText.getText() == null || destinationEditText.getText().toString().isEmpty()) {
			destinationError.setText(LocalizedText.getText("share", "validationRequiredLabel"));
			destinationError.setVisibility(View.VISIBLE);

			valid = false;
		}

		// The default is written in only after both checks pass, so a failed validation leaves the
		// origin field blank, and a caller reading originEditText after a true result gets the
		// address that will be searched.
		if (valid) {
			if (originEditText.getText() == null || originEditText.getText().toString().isEmpty()) {
				originEditText.setText(defaultAddress);
			}
		}

		return valid;
	}

	@Override
	protected void setupViews() {
		RelativeLayout dialog = ((RelativeLayout) contentView.findViewById(ResourceIds.mapsearchdialog));
		dialog.requestFocus();

		// header
		contentView.findViewById(ResourceIds.mapsearchdialog_header).setBackgroundDrawable(styles.headerBarGradient(context));

		// origin
		originHeader = ((TextViewPlus) contentView.findViewById(ResourceIds.mapsearchdialog_originheader));
		originError = ((TextViewPlus) contentView.findViewById(ResourceIds.mapsearchdialog_originerror));

		originEditText = ((EditTextPlus) contentView.findViewById(ResourceIds.mapsearchdialog_origin));
		originEditText.setBackgroundDrawable(styles.checkedCornerDrawable(context));
		originEditText.setHintTextColor(styles.focusColors(context));

		// destination
		destinationHeader = ((TextViewPlus) contentView.findViewById(ResourceIds.mapsearchdialog_destinationheader));
		destinationError = ((TextViewPlus) contentView.findViewById(ResourceIds.mapsearchdialog_destinationerror));

		destinationEditText = ((EditTextPlus) contentView.findViewById(ResourceIds.mapsearchdialog_destination));
		destinationEditText.setBackgroundDrawable(styles.checkedCornerDrawable(context));
		destinationEditText.setHintTextColor(styles.focusColors(context));

		// search
		searchButton = (ButtonPlus) contentView.findViewById(ResourceIds.mapsearchdialog_search);
		searchButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
		searchButton.setOnClickListener(new MapSearchSubmitClickListener(this));

		// close
		closeButton = (ImageButton) contentView.findViewById(ResourceIds.mapsearchdialog_close);
		closeButton.setImageDrawable(styles.closeIcon(context));
		closeButton.setOnClickListener(new MapSearchCloseListener(this));
	}

	@Override
	protected void populateLabels() {
		// Uses fields assigned in setupViews, so setupViews must have run first or these calls
		// throw a NullPointerException.
		originHeader.setText(LocalizedText.getText("directions", "originHeaderLabel"));
		// With a default address the hint shows that address, which validateInputs puts in place
		// of a blank origin.
		originEditText.setHint(!HttpUtility.isEmptyResponse(defaultAddress) ? defaultAddress : LocalizedText.getText("directions", "originHintText"));
		destinationHeader.setText(LocalizedText.getText("directions", "destinationHeaderLabel"));
		destinationEditText.setHint(LocalizedText.getText("directions", "destinationHintText"));
		searchButton.setText(LocalizedText.getText("directions", "searchLabel"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// retrieve passed in globals
		if (getArguments() != null) {
			// Without arguments defaultAddress stays null, and that null is what populateLabels
			// and validateInputs hand to HttpUtility.isEmptyResponse.
			defaultAddress = getArguments().getString("defaultAddress");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills contentView, which setupViews and the lines below depend on.
		super.createContentView(inflater, LayoutResources.map_search_dialog_fragment_layout);

		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();

		// The integer resources are sizes in dp; applyDimension turns them into pixels for this
		// screen, so 300 dp at a density of 2.0 gives 600 px, and the int cast drops any fraction.
		int viewableWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				getActivity().getResources().getInteger(IntegerResources.map_search_dialog_width), getActivity().getResources().getDisplayMetrics());
		int viewableHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				getActivity().getResources().getInteger(IntegerResources.map_search_dialog_height), getActivity().getResources().getDisplayMetrics());

		p.width = viewableWidth;
		p.height = viewableHeight;
		// dimAmount only takes effect with FLAG_DIM_BEHIND, added below; 0.8 darkens the screen
		// behind the dialog heavily.
		p.dimAmount = 0.8f;
		getDialog().getWindow().setAttributes(p);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Touches outside do not close the dialog, leaving the close button and Back as the ways
		// out.
		getDialog().setCanceledOnTouchOutside(false);

		// WindowManager.LayoutParams extends ViewGroup.LayoutParams, so the content view takes the
		// same pixel width and height as the window.
		contentView.setLayoutParams(p);

		return contentView;
	}
}
