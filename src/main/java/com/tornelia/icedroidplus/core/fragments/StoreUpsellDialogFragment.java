/*
 * Shows upsell categories in a grid dialog that is filled asynchronously. setupViews finds and
 * styles the views and wires the close, done and grid-item listeners. As its last step it starts
 * LoadCategoriesTask, which writes categories and then updates the grid, progress bar and content
 * layout. The package-private fields are shared with that task and the listener classes, and
 * close() is the common exit several of them call. The window is sized like the store terms
 * dialog: fixed dp sizes on tablets, the full screen in pixels on phones.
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
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class StoreUpsellDialogFragment extends BaseDialogFragment {

    private ImageButton closeButton;

    private ButtonPlus doneButton;

    private TextViewPlus descriptionText;

    GridView categoriesGrid;

    LinearLayout contentLayout;

    ProgressBar progressBar;

    /**
     * Written by LoadCategoriesTask on a background thread and read in its onPostExecute. It stays
     * null until a request succeeds.
     */
    List categories;

    public StoreUpsellDialogFragment() {
    }

    /**
     * Called by the done button, by the task when there is nothing to show, and by
     * CategoryItemsDismissListener. It only dismisses.
     */
    final void close() {
        dismiss();
    }

    @Override
    protected void setupViews() {
        this.contentView.findViewById(ResourceIds.storeupselldialog_main).setBackgroundDrawable(this.styles.baseBgRounded(this.context));
        this.contentView.findViewById(ResourceIds.storeupselldialog_header).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
        // Tablets get a close button. Phones get no close button here and instead get the gradient
        // on the done container.
        if (HttpUtility.isTablet(this.getActivity())) {
            this.closeButton = (ImageButton) this.contentView.findViewById(ResourceIds.storeupselldialog_close);
            this.closeButton.setImageDrawable(this.styles.closeIcon(this.context));
            this.closeButton.setOnClickListener(new UpsellCloseClickListener(this));
        } else {
            this.contentView.findViewById(ResourceIds.storeupselldialog_donecontainer).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
        }

        this.doneButton = (ButtonPlus) this.contentView.findViewById(ResourceIds.storeupselldialog_done);
        this.doneButton.setBackgroundDrawable(this.styles.roundedPressedSelector(this.context));
        this.doneButton.setOnClickListener(new UpsellDoneClickListener(this));
        this.descriptionText = (TextViewPlus) this.contentView.findViewById(ResourceIds.storeupselldialog_description);
        this.categoriesGrid = (GridView) this.contentView.findViewById(ResourceIds.storeupselldialog_categories);
        // Two grid columns on tablets, one on phones.
        this.categoriesGrid.setNumColumns(HttpUtility.isTablet(this.getActivity()) ? 2 : 1);
        this.categoriesGrid.setOnItemClickListener(new UpsellCategoryClickListener(this));
        this.contentLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.storeupselldialog_content);
        // The task starts only after every view it touches has been looked up, since its
        // onPostExecute writes to categoriesGrid, progressBar and contentLayout.
        this.progressBar = (ProgressBar) this.contentView.findViewById(ResourceIds.storeupselldialog_progress);
        (new LoadCategoriesTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void populateLabels() {
        // Relies on doneButton and descriptionText having been set in setupViews.
        this.doneButton.setText(LocalizedText.getText("stores", "upsellDoneLabel"));
        this.descriptionText.setText(LocalizedText.getText("stores", "upsellText"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            ;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.store_upsell_dialog_fragment_layout);
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        float ratio;
        // For example, a tablet with a width resource of 600 and a density of 1.5 gets a width of
        // 900 px. ratio holds the width here and the screen height in the phone branch.
        if (HttpUtility.isTablet(this.getActivity())) {
            ratio = (float) this.getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
            float height = (float) this.getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ratio, this.getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, this.getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8F;
        } else {
            int screenWidth = this.getActivity().getResources().getDisplayMetrics().widthPixels;
            ratio = (float) this.getActivity().getResources().getDisplayMetrics().heightPixels;
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (float) screenWidth, this.getActivity().getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ratio, this.getActivity().getResources().getDisplayMetrics());
            params.dimAmount = 0.8F;
        }

        this.getDialog().getWindow().setAttributes(params);
        this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touching outside the dialog does not dismiss it.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.contentView.setLayoutParams(params);
        return this.contentView;
    }
}
