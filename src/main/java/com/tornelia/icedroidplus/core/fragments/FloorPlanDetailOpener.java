/*
 * On phones, tapping a floor plan replaces the detail container with a FloorPlanDetailFragment.
 * Its "image" argument is the detailImage URL of the entry in owner.floorPlans at the tapped
 * position.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.FloorPlan;

/**
 * Load the details screen for this floor plan.  Applies to
 * the phone configuration only.
 */
class FloorPlanDetailOpener implements AdapterView.OnItemClickListener {

    final FloorPlansFragment owner;
    
    FloorPlanDetailOpener(FloorPlansFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Bundle args = new Bundle();
        args.putString("image",
                ((FloorPlan)owner.floorPlans.get(position)).detailImage);
        FloorPlanDetailFragment next = new FloorPlanDetailFragment();
        next.setArguments(args);
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        // Adding to the back stack lets Back pop the detail and return to the list.
        transaction.replace(ResourceIds.floorplansfragment_detailfragment, 
                next).addToBackStack("FloorPlansDetailFragment");
        transaction.commit();
    }
}
