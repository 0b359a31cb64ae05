/*
 * Shows the store's policy title and description, taken from StoreIceActivity.orderService, in a
 * sized dialog. onCreateView inflates the layout and sizes the window. setupViews styles the
 * header and fills both texts, and on tablets it also wires a back button to
 * TermsBackClickListener. populateLabels is empty because no text here comes from localized
 * labels.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

public class StoreTermsDialogFragment extends BaseDialogFragment {

    private ImageButton closeButton;

    private TextViewPlus titleText;

    private TextViewPlus descriptionText;

    public StoreTermsDialogFragment() {
    }

    @Override
    protected void setupViews() {
        this.contentView.findViewById(ResourceIds.storetermsdialog_header).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
        // Only tablets get the back button set up and made visible. On phones it stays as the
        // layout defines it.
        if (HttpUtility.isTablet(this.getActivity())) {
            this.closeButton = (ImageButton) this.contentView.findViewById(ResourceIds.storetermsdialog_back);
            this.closeButton.setImageDrawable(this.styles.navBackIcon(this.context));
            this.closeButton.setOnClickListener(new TermsBackClickListener(this));
            this.closeButton.setVisibility(View.VISIBLE);
        }

        this.titleText = (TextViewPlus) this.contentView.findViewById(ResourceIds.storetermsdialog_title);
        this.titleText.setText(StoreIceActivity.orderService.policyTitle);
        this.descriptionText = (TextViewPlus) this.contentView.findViewById(ResourceIds.storetermsdialog_description);
        this.descriptionText.setText(StoreIceActivity.orderService.policyDesc);
    }

    @Override
    protected void populateLabels() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.store_terms_and_conditions_dialog_fragment_layout);
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        float ratio;
        // Tablets use fixed sizes from integer resources read as dp. For example, 600 dp at a
        // display density of 2.0 becomes 1200 px. Despite its name, ratio holds the width here.
        if (HttpUtility.isTablet(this.getActivity())) {
            ratio = (float) this.getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            float height = (float) this.getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratio, this.getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8F;
        } else {
            // Phones take the full screen. COMPLEX_UNIT_PX returns the value unchanged, so the
            // window is widthPixels by heightPixels, and ratio holds the height.
            int screenWidth = this.getActivity().getResources().getDisplayMetrics().widthPixels;
            ratio = (float) this.getActivity().getResources().getDisplayMetrics().heightPixels;
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (float) screenWidth, this.getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ratio, this.getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8F;
        }

        // The attributes are written back after either branch. The dim flag is added so that
        // dimAmount 0.8 darkens what lies behind the dialog.
        this.getDialog().getWindow().setAttributes(params);
        this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touching outside the dialog does not dismiss it.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.contentView.setLayoutParams(params);
        return this.contentView;
    }
}
