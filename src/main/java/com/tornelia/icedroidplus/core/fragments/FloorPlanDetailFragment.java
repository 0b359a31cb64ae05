/*
 * Shows one floor plan image in a WebView, taking its URL from the "image" argument. onCreate
 * reads the argument. bindViews turns on pinch zoom without the on-screen controls, starts zoomed
 * out and then loads the URL, so the argument has to be read before bindViews runs.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

public class FloorPlanDetailFragment extends BaseIceFragment {
    private WebView floorPlanWebView;
    private String imageUrl;

    @Override
    protected void bindViews() {
        this.floorPlanWebView = ((WebView)this.rootView.findViewById(ResourceIds.floorplansdetailfragment_image));
        this.floorPlanWebView.getSettings().setBuiltInZoomControls(true);
        this.floorPlanWebView.getSettings().setDisplayZoomControls(false);
        // FAR opens the page zoomed out so the whole plan is visible first.
        this.floorPlanWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        this.floorPlanWebView.loadUrl(this.imageUrl);
    }

    @Override
    protected void updateLabels() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUrl stays null.
        if (getArguments() != null)
            this.imageUrl = getArguments().getString("image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateLayout(inflater, container, LayoutResources.floor_plans_detail_fragment_layout);
    }
}
