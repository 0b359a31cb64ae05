/*
 * Store screen for one StoreType: onCreate reads the type from the intent, builds a cart manager,
 * picks a menus or items fragment and starts StoreLoadTask. A stack of HTML titles mirrors
 * fragment navigation; pushTitle adds to it, and on tablets it is popped along with the fragment
 * back stack. finish() asks for confirmation while the cart holds items, and the cart listener
 * registered in setupListeners is removed in onDestroy.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.StoreInfo;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.StoreItemsFragment;
import com.tornelia.icedroidplus.core.fragments.StoreMenusFragment;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.StoreCartManager;

import java.util.Stack;

public class StoreIceActivity extends BaseIceActivity {

    /**
     * These four fields are static, so every onCreate overwrites them for all instances, and code
     * elsewhere can reach them without an activity reference.
     */
    public static StoreType storeType;
    public static StoreCartManager cartManager;
    public static StoreInfo orderService;
    public static String menuId;

    boolean overrideAuthentication;

    private String title;

    ButtonPlus orderButton;
    ImageButton closeButton;
    ImageButton backButton;
    TextViewPlus cartToast;
    private TextViewPlus titleView;
    /**
     * Raw Stack holding title strings; the bottom entry is the title from the launching intent.
     */
    private Stack backStack;

    private ItemChangeListener cartListener = new StoreItemAddedListener(this);

    // shows the title and pushes it; a null value repeats the current title
    void pushTitle(String value) {
        // Created lazily on the first push, which onCreate makes.
        if (backStack == null) {
            backStack = new Stack<String>();
        }

        // A null value repeats the top title; for example, after pushing A, a null push leaves A,
        // A. On an empty stack, peek throws EmptyStackException.
        if (value == null) {
            value = (String)backStack.peek();
            Logger.debug("StoreIceActivity", "value was null, using: " + value);
        }

        Logger.debug("StoreIceActivity", "pushing value: " + value);
        titleView.setText(Html.fromHtml(value));

        backStack.push(value);
    }

    private void popTitle() {
        // The pop happens inside the log argument, so deleting this line would stop titles from
        // being popped; with a single entry left, the peek below throws EmptyStackException.
        Logger.debug("StoreIceActivity", "popping value: " + (String) backStack.pop());
        titleView.setText(Html.fromHtml((String) backStack.peek()));
    }

    @Override
    protected void setupViews() {
        this.findViewById(ResourceIds.storeactivity_header).setBackgroundDrawable(themeHelper.headerBarGradient(context));
        this.findViewById(ResourceIds.storeactivity_fragment).setBackgroundDrawable(themeHelper.contentGradientDown(context));

        titleView = (TextViewPlus) this.findViewById(ResourceIds.storeactivity_title);
        cartToast = (TextViewPlus) this.findViewById(ResourceIds.storeactivity_carttoast);

        orderButton = (ButtonPlus) this.findViewById(ResourceIds.storeactivity_order);
        orderButton.setBackgroundDrawable(themeHelper.roundedPressedSelector(context));

        // Close and back buttons are looked up only on tablets; on phones they stay null, and
        // setupListeners and onBackPressed check isTablet before touching them.
        if (HttpUtility.isTablet(this)) {
            closeButton = (ImageButton) this.findViewById(ResourceIds.storeactivity_close);
            closeButton.setImageDrawable(themeHelper.closeIcon(context));

            backButton = (ImageButton) this.findViewById(ResourceIds.storeactivity_back);
            backButton.setImageDrawable(themeHelper.navBackIcon(context));
        }

        else {
            this.findViewById(ResourceIds.storeactivity_ordercontainer).setBackgroundDrawable(themeHelper.headerBarGradient(context));
        }
    }

    @Override
    protected void setupListeners() {
        orderButton.setOnClickListener(new StoreOrderButtonListener(this));
        cartManager.addItemChangeListener(cartListener);

        if (HttpUtility.isTablet(this)) {
            closeButton.setOnClickListener(new StoreBackButtonListener(this));
            backButton.setOnClickListener(new StoreBackButtonSecondListener(this));
        }
    }

    @Override
    protected void loadData() {
        // Shows the order label followed by the cart quantity in parentheses; for example, three
        // items give label (3).
        orderButton.setText(LocalizedText.getText("stores", "orderLabel") + " (" + NumberFormatter.formatNumber(cartManager.getTotalQuantity()) + ")");
    }

    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        storeType = (StoreType) getIntent().getSerializableExtra("storeType");
        // Assigned before initActivity; setupListeners and loadData both dereference cartManager.
        cartManager = new StoreCartManager(this, storeType);

        super.initActivity(savedInstanceState, LayoutResources.store_activity_layout);

        title = getIntent().getStringExtra("title");

        // Needs titleView, which setupViews assigns.
        pushTitle(title);

        overrideAuthentication = getIntent().getBooleanExtra("overrideAuthentication", false);

        BaseIceFragment fragment = null;

        // A StoreType not listed here leaves fragment null, so no fragment is placed, although
        // StoreLoadTask still starts; a null storeType makes this switch throw
        // NullPointerException.
        switch (storeType) {
            case DINING:
            case SPA:
            case LAUNDRY_VALET:
                fragment = new StoreMenusFragment();
                break;
            case REQUEST_ITEM:
                fragment = new StoreItemsFragment();
                break;
            case CUSTOM:
                // menuId is read only for CUSTOM; for other types the static field keeps whatever
                // an earlier store screen set.
                menuId = getIntent().getStringExtra("menuId");
                fragment = new StoreMenusFragment();
                break;
        }

        if (fragment != null) {
            fragment.setWeatherSelectionListener(new StoreFragmentSwitcher(this));

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(ResourceIds.storeactivity_fragment, fragment);
            ft.commit();
        }

        new StoreLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void resetTitleStack() {
        // get(0) is the bottom of the stack, the first title pushed.
        String base = (String)backStack.get(0);

        backStack.clear();

        backStack.push(base);

        // Unlike pushTitle and popTitle, this sets the text without HTML parsing.
        titleView.setText(base);
    }

    @Override
    public void finish() {
        // With items in the cart, the activity is not finished here; the dialog's buttons decide,
        // with cancel dismissing the dialog and clear order handled by StoreClearOrderListener.
        if (cartManager.getTotalQuantity() > 0) {
            IceAlertDialog dialog = new IceAlertDialog(this);
            dialog.setAlertMessage(LocalizedText.getText("stores", "clearCartConfirmationText"));
            dialog.setGrayButtonText(LocalizedText.getText("stores", "cancelLabel"));
            dialog.setGrayButtonListener(new StoreDismissDialogListener(this, dialog));
            dialog.setRedButtonText(LocalizedText.getText("stores", "clearOrderLabel"));
            dialog.setRedButtonListener(new StoreClearOrderListener(this, dialog));
            dialog.show();
        }

        else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // isTablet is tested first, so backButton, which is null on phones, is never read there.
        if (HttpUtility.isTablet(this) && backButton.getVisibility() == View.VISIBLE) {
            getFragmentManager().popBackStackImmediate();

            popTitle();

            // Once the fragment back stack is empty, the close button replaces the back button.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartManager.removeItemChangeListener(cartListener);
    }
}
