/*
 * Dialog that asks the user to confirm a language change. setupViews finds and styles the header,
 * description, progress bar and buttons, populateLabels fills in localized text, and onCreateView
 * inflates the layout and sizes the window. Confirming goes through ConfirmClickListener to the
 * listener given to setConfirmationListener; closing goes through
 * LanguageConfirmationCloseListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class LanguageConfirmationDialogFragment extends BaseDialogFragment {

	/**
	 * Package-private so ConfirmClickListener can hide the description and show progressBar while
	 * the change is applied.
	 */
	TextViewPlus descriptionText;

	ButtonPlus      confirmButton;
	ImageButton     closeButton;
	ProgressBar     progressBar;
	/**
	 * Set before the dialog is shown. When it is null, confirming still disables the buttons and
	 * shows progress, but nothing else happens.
	 */
	ConfirmationListener confirmationListener;

	@Override
	protected void setupViews() {
		// Every id looked up in this method must exist in the inflated layout, because each result
		// is used at once without a null check.
		contentView.findViewById(ResourceIds.languageconfirmationdialog_header).setBackgroundDrawable(this.styles.headerBarGradient(context));
		descriptionText = ((TextViewPlus)contentView.findViewById(ResourceIds.languageconfirmationdialog_description));

		progressBar = ((ProgressBar)contentView.findViewById(ResourceIds.languageconfirmationdialog_progress));

		confirmButton = (ButtonPlus)contentView.findViewById(ResourceIds.languageconfirmationdialog_confirm);
		confirmButton.setBackgroundDrawable(this.styles.roundedPressedSelector(context));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		closeButton = (ImageButton)contentView.findViewById(ResourceIds.languageconfirmationdialog_close);
		closeButton.setImageDrawable(this.styles.closeIcon(context));
		closeButton.setOnClickListener(new LanguageConfirmationCloseListener(this));
	}
	public void setConfirmationListener(ConfirmationListener confirmationListener){
		this.confirmationListener = confirmationListener;
	}

	@Override
	protected void populateLabels() {
		descriptionText.setText(LocalizedText.getText("languageconfirmation", "descriptionText"));
		confirmButton.setText(LocalizedText.getText("languageconfirmation","confirmLabel"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState){
		this.createContentView(inflater, LayoutResources.language_confirmation_dialog_fragment_layout);

		// getDialog() is called inside onCreateView, so this relies on the dialog already existing
		// when the view is created.
		WindowManager.LayoutParams windowLayout = this.getDialog().getWindow().getAttributes();
		int dialogWidth;
		int dialogHeight;

		if(HttpUtility.isTablet(getActivity())){
			dialogWidth = 
					this.getActivity().getResources().getInteger(IntegerResources.language_confirmation_dialog_width);
			dialogHeight = 
					this.getActivity().getResources().getInteger(IntegerResources.language_confirmation_dialog_height);
		}
		else{
			dialogWidth = 
					this.getActivity().getResources().getInteger(IntegerResources.language_confirmation_dialog_width);
			dialogHeight = 
					this.getActivity().getResources().getInteger(IntegerResources.language_confirmation_dialog_height);
		}

		// The integer resources are read as dp and converted to pixels. A width of 300 on a
		// density-2.0 screen gives 600 px, and the cast drops any fraction.
		windowLayout.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dialogWidth, this.getActivity().getResources().getDisplayMetrics());
		windowLayout.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dialogHeight, this.getActivity().getResources().getDisplayMetrics());
		// A dim of 0.8 takes effect only together with FLAG_DIM_BEHIND, which is added below.
		windowLayout.dimAmount = 0.8f;

		this.getDialog().getWindow().setAttributes(windowLayout);
		this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Touches outside the dialog window do not cancel it.
		this.getDialog().setCanceledOnTouchOutside(false);
		contentView.setLayoutParams(windowLayout);

		return contentView;
	}
}
