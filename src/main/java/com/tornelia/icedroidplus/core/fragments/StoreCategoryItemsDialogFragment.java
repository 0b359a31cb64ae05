/*
 * Shows the items of one store category in a grid inside a dialog. onCreate reads the
 * StoreCategory from the "category" argument, onCreateView inflates the layout and sizes the
 * window, and setupViews styles the header and buttons, wires the listeners and starts
 * LoadItemsTask. That task fills items and then reveals contentLayout in place of progressBar.
 * Tablets get a back button, while other devices get a styled done container instead.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.StoreCategory;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

import org.joda.time.format.DateTimeFormatter;

public class StoreCategoryItemsDialogFragment extends BaseDialogFragment {
    private ImageButton backButton;
    private ButtonPlus doneButton;
    /**
     * Set only from the arguments in onCreate; setupViews reads its menuTitle and LoadItemsTask
     * its menuId and menuName, so the "category" argument must be supplied.
     */
    StoreCategory category;
    /**
     * Used by LoadItemsTask to print the cart's order time in UTC for the request.
     */
    DateTimeFormatter timeFormatter = DateUtils.parseDateTime("EH:m:s").withZoneUTC();
    GridView categoryItemsGrid;
    /**
     * Raw list of StoreItem written by LoadItemsTask on its background thread and read by
     * onPostExecute on the UI thread.
     */
    List items;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    /**
     * Set through setDoneListener; package-private so listeners in this package can read it.
     */
    DoneListener doneListener;


    @Override
    protected void setupViews() {
        contentView.findViewById(ResourceIds.storecategoryitemsdialog_main).setBackgroundDrawable(styles.baseBgRounded(context));
        contentView.findViewById(ResourceIds.storecategoryitemsdialog_header).setBackgroundDrawable(styles.headerBarGradient(context));
        // Tablets show a back button in the header; on other devices the done container gets the
        // header gradient instead.
        if (HttpUtility.isTablet(getActivity())) {
            backButton = (ImageButton) contentView.findViewById(ResourceIds.storecategoryitemsdialog_back);
            backButton.setImageDrawable(styles.navBackIcon(context));
            backButton.setOnClickListener(new StoreCategoryItemsBackListener(this));
        } else {
            contentView.findViewById(ResourceIds.storecategoryitemsdialog_donecontainer).setBackgroundDrawable(styles.headerBarGradient(context));
        }
        doneButton = (ButtonPlus) contentView.findViewById(ResourceIds.storecategoryitemsdialog_done);
        doneButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
        doneButton.setOnClickListener(new CategoryItemsDoneClickListener(this));
        categoryItemsGrid = (GridView) contentView.findViewById(ResourceIds.storecategoryitemsdialog_categoryitems);
        categoryItemsGrid.setOnItemClickListener(new CategoryItemClickListener(this));
        TextViewPlus categoryTitle = (TextViewPlus) contentView.findViewById(ResourceIds.storecategoryitemsdialog_title);
        categoryTitle.setText(category.menuTitle);
        contentLayout = (LinearLayout) contentView.findViewById(ResourceIds.storecategoryitemsdialog_content);
        progressBar = (ProgressBar) contentView.findViewById(ResourceIds.storecategoryitemsdialog_progress);
        // THREAD_POOL_EXECUTOR runs the load in parallel with other AsyncTasks instead of queuing
        // it behind them on the default serial executor.
        new LoadItemsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    protected void populateLabels() {
        doneButton.setText(LocalizedText.getText("stores", "upsellDoneLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = ((StoreCategory) getArguments().getParcelable("category"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, LayoutResources.store_category_items_dialog_fragment_layout);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // On tablets the size comes from integer resources in dp, converted to pixels with the
        // display density.
        if (HttpUtility.isTablet(getActivity())) {
            int width = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            int height = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getActivity().getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics());
            params.width = widthPx;
            params.height = heightPx;
            params.dimAmount = 0.8F;
        } else {
            // On other devices the dialog takes the full screen size; COMPLEX_UNIT_PX leaves the
            // value unchanged, so 1080 px stays 1080 px.
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getActivity().getResources().getDisplayMetrics().heightPixels;
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, getActivity().getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, getActivity().getResources().getDisplayMetrics());
            params.width = widthPx;
            params.height = heightPx;
            params.dimAmount = 0.8F;
        }

        getDialog().getWindow().setAttributes(params);
        // dimAmount only takes effect once FLAG_DIM_BEHIND is set, which dims the screen behind
        // the dialog.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the dialog are ignored instead of dismissing it.
        getDialog().setCanceledOnTouchOutside(false);
        contentView.setLayoutParams(params);
        return contentView;
    }
}
