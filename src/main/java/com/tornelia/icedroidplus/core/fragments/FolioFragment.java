/*
 * Shows the guest's folio: a header with title and total, the charge list, refresh and express
 * checkout buttons, and a back button on phones. onCreate takes the GuestUserInfo instance as
 * session. bindViews wires views and listeners, decides whether express checkout applies and
 * starts the first load. Package-private fields are shared with the listeners in this package; for
 * example, the checkout request reads serviceCharge, tax and session.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Money;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.joda.time.DateTime;

/**
 * Displays all charges a user has attached to their room.
 *
 */
public class FolioFragment extends BaseIceFragment {
    private TextViewPlus titleView;
    TextViewPlus totalView;
    private TextViewPlus totalLabelView;
    ButtonPlus checkoutButton;
    private ImageButton refreshButton;
    ListView chargesList;
    ProgressBar progressBar;
    private ImageButton backButton;
    /**
     * Set to true only when the checkout date falls on today; nothing here sets it back to false.
     */
    boolean expressCheckoutEnabled;
    
    /**
     * Read in bindViews for the checkout date and by CheckoutRequestRunnable for guest id, name
     * and room.
     */
    GuestUserInfo session;
    /**
     * Each Money starts as a fresh instance; CheckoutRequestRunnable reads serviceCharge and tax,
     * and ExpressCheckoutClickListener formats total.
     */
    Money serviceCharge = new Money();
    Money tax = new Money();
    Money subtotal = new Money();
    Money total = new Money();
    
    
    /**
     * Shows the progress bar and loads the charges on a background thread.
     */
    final void refreshFolio() {
        // The list is hidden behind the progress bar before the load thread starts; each call
        // starts a new thread.
        progressBar.setVisibility(View.VISIBLE);
        chargesList.setVisibility(View.GONE);
        new Thread(new FolioChargeLoader(this)).start();
    }

    /**
     * @see com.tornelia.icedroidplus.core.fragments.BaseIceFragment#bindViews()
     */
    @Override
    public void bindViews() {
        rootView.findViewById(ResourceIds.foliofragmentlayout_summary).setBackgroundDrawable(
                this.themeDrawables.headerBarGradient(this.context));
        
        this.titleView = (TextViewPlus)this.rootView.findViewById(ResourceIds.foliofragmentlayout_title);
        this.totalView = (TextViewPlus)this.rootView.findViewById(ResourceIds.foliofragmentlayout_total);
        this.totalLabelView = (TextViewPlus)this.rootView.findViewById(ResourceIds.foliofragmentlayout_totallabel);
        this.progressBar = (ProgressBar)this.rootView.findViewById(ResourceIds.foliofragmentlayout_progress);
        this.chargesList = (ListView)this.rootView.findViewById(ResourceIds.foliofragmentlayout_chargeslist);
        this.chargesList.setSelector(this.themeDrawables.checkedOverlay(this.context));
        // A click opens a FolioDetailFragment for the clicked order.
        this.chargesList.setOnItemClickListener(new FolioItemClickListener(this));
        this.checkoutButton = (ButtonPlus)this.rootView.findViewById(ResourceIds.foliofragmentlayout_expresscheckout);
        this.checkoutButton.setBackgroundDrawable(this.themeDrawables.roundedPressedSelector(this.context));
        this.checkoutButton.setOnClickListener(new ExpressCheckoutClickListener(this));
        // today is midnight of the current day, and the check is strictly between it and the next
        // midnight: a checkoutDate of 11:00 today enables express checkout, while 11:00 tomorrow
        // does not.
        DateTime today = DateUtils.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
        DateTime start = session.checkoutDate;
        if (start.isAfter(today) && start.isBefore(today.plusDays(1))) {
            this.expressCheckoutEnabled = true;
        }
        this.refreshButton = (ImageButton)this.rootView.findViewById(ResourceIds.foliofragmentlayout_refresh);
        this.refreshButton.setImageDrawable(this.themeDrawables.refreshIconTinted(this.context));
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        // The back button exists only in the phone layout.
        if (!HttpUtility.isTablet(getActivity())) {
            this.backButton = (ImageButton)this.rootView.findViewById(ResourceIds.foliofragmentlayout_back);
            this.backButton.setImageDrawable(this.themeDrawables.navBackIcon(this.context));
            this.backButton.setOnClickListener(new FolioRemoveClickListener(this));
        }
        
        // Runs last, so the progress bar and list are already bound when refreshFolio uses them.
        refreshFolio();
    }

    /**
     * @see com.tornelia.icedroidplus.core.fragments.BaseIceFragment#updateLabels()
     */
    @Override
    protected void updateLabels() {
        this.titleView.setText(LocalizedText.getText("profile", "folioLabel"));
        this.totalLabelView.setText(LocalizedText.getText("profile", "folioTotalLabel"));
        this.checkoutButton.setText(LocalizedText.getText("profile", "folioExpressCheckoutLabel"));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews reads session.checkoutDate, so session has to be set here first.
        session = GuestUserInfo.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.folio_fragment_layout);
        return this.rootView;
    }

}
