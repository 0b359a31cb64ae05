/*
 * Modal paywall that offers a premium upgrade and lists menu cards. onCreate reads an optional
 * GenericMenu from the arguments, and onCreateView inflates the layout and styles the dialog
 * window. setupViews finds the views, wires the close and upgrade listeners and starts
 * MenuCardsLoadTask to fill the grid. The package-private views, menu and listener are shared with
 * MenuCardsLoadTask and PremiumUpgradeTask, which change them from their callbacks.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.ExpandedGridView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.menu.ItemClickListener;

public class PaywallDialogFragment extends BaseDialogFragment
{

    /**
     * Package-private, like contentScroll, menuGrid, upgradeProgress and progressBar, because the
     * tasks in this package change these views directly.
     */
    ButtonPlus upgradeButton;
    private TextViewPlus descriptionView;
    private Button closeButton;
    ScrollView contentScroll;
    ExpandedGridView menuGrid;
    public GenericMenu menu;
    /**
     * Called with menu by PremiumUpgradeTask only after a successful upgrade and only when both
     * are non-null; setDismissListener assigns it.
     */
    public ItemClickListener listener;
    ProgressBar upgradeProgress;
    ProgressBar progressBar;
    private TextViewPlus titleView;

    public PaywallDialogFragment()
    {
    }

    @Override
    protected void setupViews()
    {
        closeButton = (Button)contentView.findViewById(ResourceIds.paywall_close);
        closeButton.setOnClickListener(new PaywallCloseListener(this));
        upgradeButton = (ButtonPlus)contentView.findViewById(ResourceIds.paywall_upgrade);
        upgradeButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        upgradeButton.setOnClickListener(new PaywallUpgradeListener(this));
        // INVISIBLE rather than GONE keeps the button's space in the layout. The button is hidden
        // when the guest is not in a room or premium is blocked, and its listener stays attached.
        if(!GlobalSettings.getInstance().inRoom || GuestUserInfo.getInstance().premiumBlocked)
            upgradeButton.setVisibility(View.INVISIBLE);
        contentScroll = (ScrollView)contentView.findViewById(ResourceIds.paywall_content);
        // 2 is View.LAYER_TYPE_HARDWARE, which gives the scroll view a hardware layer for the
        // alpha fade that MenuCardsLoadTask runs on it.
        contentScroll.setLayerType(2, null);
        menuGrid = (ExpandedGridView)contentView.findViewById(ResourceIds.paywall_menus);
        progressBar = (ProgressBar)contentView.findViewById(ResourceIds.paywall_progress);
        upgradeProgress = (ProgressBar)contentView.findViewById(ResourceIds.paywall_upgradeprogress);
        titleView = (TextViewPlus)contentView.findViewById(ResourceIds.paywall_title);
        descriptionView = (TextViewPlus)contentView.findViewById(ResourceIds.paywall_description);
        MenuCardsLoadTask menuCardsLoadTask = new MenuCardsLoadTask(this);
        // The thread-pool executor lets this load run alongside other AsyncTasks, such as a
        // PremiumUpgradeTask, instead of queueing behind them. Each setupViews call starts a new
        // load.
        menuCardsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setDismissListener(ItemClickListener itemclicklistener)
    {
        listener = itemclicklistener;
    }

    @Override
    protected void populateLabels()
    {
        upgradeButton.setText(LocalizedText.getText("premium", "payLabel"));
        titleView.setText(LocalizedText.getText("premium", "titleText"));
        descriptionView.setText(LocalizedText.getText("premium", "descriptionText"));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        ((ViewGroup)getView()).removeAllViewsInLayout();
        contentView = LayoutInflater.from(getActivity()).inflate(LayoutResources.pay_wall_dialog_fragment_layout, (ViewGroup)getView());
        setupViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Without arguments menu stays null, and a successful upgrade then only dismisses the
        // dialog.
        if(getArguments() != null)
            menu = (GenericMenu)getArguments().getParcelable("menu");
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.createContentView(layoutinflater, LayoutResources.pay_wall_dialog_fragment_layout);
        WindowManager.LayoutParams layoutparams = getDialog().getWindow().getAttributes();
        // Dims the screen behind the dialog to 0.9. Flag 2 is
        // WindowManager.LayoutParams.FLAG_DIM_BEHIND, which makes dimAmount take effect, and
        // ColorDrawable(0) makes the window background transparent so that only the layout draws.
        layoutparams.dimAmount = 0.9F;
        getDialog().getWindow().setAttributes(layoutparams);
        getDialog().getWindow().addFlags(2);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside do not cancel the dialog; the close button and a successful upgrade dismiss
        // it.
        getDialog().setCanceledOnTouchOutside(false);
        return contentView;
    }
}
