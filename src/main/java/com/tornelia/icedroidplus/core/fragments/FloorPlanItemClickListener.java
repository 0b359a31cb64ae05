package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.FloorPlan;

/**
 * Loads the image of the selected floor plan into the tablet's web view.
 */
class FloorPlanItemClickListener implements AdapterView.OnItemClickListener {

    final FloorPlansFragment owner;
    
    FloorPlanItemClickListener(FloorPlansFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position is used directly as an index into floorPlans. The view argument is ignored,
        // which allows the loader's click with a null view.
        owner.floorPlanWebView.loadUrl(
                ((FloorPlan)owner.floorPlans.get(position)).detailImage);
    }
}
