/*
 * Shows one folio charge, passed as the "orderInfo" parcelable argument. onCreate reads the order
 * and onCreateView inflates the layout. bindViews wires the themed back button and then fills
 * title, due date and description from the order.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.OrderInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

/**
 * Shows the details of an individual charge on a user's folio.
 *
 */
public class FolioDetailFragment extends BaseIceFragment {

    private OrderInfo order;
    private ImageButton backButton;

    /**
     * Used as the transaction tag by FolioItemClickListener and as the lookup tag in
     * FolioDetailBackListener.
     */
    @Override
    public String getFragmentName() {
        return "FolioDetailFragment";
    }

    private void bindOrder() {
        TextViewPlus label = (TextViewPlus) rootView.findViewById(ResourceIds.foliodetailfragment_title);
        label.setText(order.type);
        label = (TextViewPlus) rootView.findViewById(ResourceIds.foliodetailfragment_date);
        // Due date and time are joined with a space and reformatted to two-digit month.day.year
        // with 12-hour time.
        label.setText(DateUtils.reformatDate(
                order.dueDate + " " + order.dueTime,
                "MM.dd.yy h:mm a"));
        label = (TextViewPlus) rootView.findViewById(ResourceIds.foliodetailfragment_content);
        // Moves each known part of the description onto its own line: "Soup 5.00 Tax 0.40 Total
        // Price 5.40" becomes "Soup 5.00 \nTax 0.40 \nTotal Price 5.40".
        label.setText(
                order.description
                .replace("Gratuity", "\nGratuity")
                .replace("Delivery Fee", "\nDelivery Fee")
                .replace("Tax", "\nTax")
                .replace("Total Price", "\nTotal Price"));
    }
    
    /**
     * @see com.tornelia.icedroidplus.core.fragments.BaseIceFragment#bindViews()
     */
    @Override
    public void bindViews() {
        this.backButton = (ImageButton)this.rootView.findViewById(ResourceIds.foliodetailfragment_back);
        this.backButton.setImageDrawable(this.themeDrawables.navBackIcon(this.context));
        this.backButton.setOnClickListener(new FolioDetailBackListener(this));
        // Runs last, after the back button is set up; it needs order, which only onCreate sets.
        bindOrder();
    }

    /**
     * @see com.tornelia.icedroidplus.core.fragments.BaseIceFragment#updateLabels()
     */
    @Override
    protected void updateLabels() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, order stays null.
            order = getArguments().getParcelable("orderInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        super.inflateLayout(inflater, container, LayoutResources.folio_detail_fragment_layout);
        return this.rootView;
    }

}
