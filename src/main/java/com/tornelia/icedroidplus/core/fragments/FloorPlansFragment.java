/*
 * Shows the floor plan list and the selected plan's image, with the layout split by device type.
 * On tablets, a web view sits beside the list and a click loads the image there. On phones, the
 * header gets the theme gradient, the title is localized and a click opens a detail fragment.
 * bindViews ends by starting FloorPlansLoadTask, which fills floorPlans and the list adapter.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class FloorPlansFragment extends BaseIceFragment {
    ListView floorPlanList;
    WebView floorPlanWebView;
    /**
     * Filled by FloorPlansLoadTask and indexed by both click listeners; it stays null until a load
     * succeeds.
     */
    List floorPlans;
    private TextViewPlus titleView;

    private void loadFloorPlans() {
        // The thread pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new FloorPlansLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void bindViews() {
        this.floorPlanList = ((ListView)this.rootView.findViewById(ResourceIds.floorplansfragment_floorplans));
        // Tablet and phone layouts hold different views, so each branch looks up only its own ids;
        // titleView stays null on tablets.
        if (HttpUtility.isTablet(getActivity())) {
            this.floorPlanWebView = ((WebView)this.rootView.findViewById(ResourceIds.floorplansfragment_image));
            this.floorPlanWebView.getSettings().setBuiltInZoomControls(true);
            this.floorPlanWebView.getSettings().setDisplayZoomControls(false);
            this.floorPlanWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            this.floorPlanList.setOnItemClickListener(new FloorPlanItemClickListener(this));
        } else {
            this.rootView.findViewById(ResourceIds.floorplansfragment_header).setBackgroundDrawable(
                    this.themeDrawables.headerBarGradient(this.context));
            this.titleView = ((TextViewPlus)this.rootView.findViewById(ResourceIds.floorplansfragment_title));
            this.floorPlanList.setOnItemClickListener(new FloorPlanDetailOpener(this));
        }
        // Loading starts after the click listener is set, so the tablet's automatic first click in
        // the load task reaches FloorPlanItemClickListener.
        loadFloorPlans();
    }

    @Override
    protected void updateLabels() {
        // Repeats the tablet check from bindViews, because titleView is bound only on phones.
        if (!HttpUtility.isTablet(getActivity()))
            this.titleView.setText(LocalizedText.getText("dailyevents",
                    "floorPlansLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateLayout(inflater, container, LayoutResources.floor_plans_fragment_layout);
    }
}
