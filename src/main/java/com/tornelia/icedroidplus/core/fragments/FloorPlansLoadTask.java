/*
 * doInBackground and onPostExecute only delegate to loadInBackground and applyResult, so the
 * request runs off the UI thread and the adapter is set on it. The plans are kept on the fragment,
 * so a later task for the same fragment reuses them.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.adapters.SectionListAdapter;
import com.tornelia.icedroidplus.core.domain.FloorPlan;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

/**
 * Loads the floor plans in the background, unless they are already loaded,
 * and fills the floor plan list.
 */
class FloorPlansLoadTask extends AsyncTask<Object, Object, Boolean> {
    
    final FloorPlansFragment owner;
    
    /**
     * @param owner fragment that created this task
     */
    FloorPlansLoadTask(FloorPlansFragment owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Returns true when plans already exist or the request answered, and false only when postJson
     * returned null.
     */
    protected Boolean loadInBackground(Object... params) {
        // A non-empty list skips the request; a null or empty list is fetched again.
        if (owner.floorPlans != null && owner.floorPlans.size() != 0)
            return true;

        JsonBuilder body = new JsonBuilder();
        body.put("languageId", Language.getInstance().currentGuid(owner.context));
        body.put("device", GlobalSettings.getInstance().deviceName);
        // The body carries the current language id and the device name from GlobalSettings.
        String result = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSDailyEvent.asmx/getFloorPlanInfos", body.toString());
        if (result != null) {
            // Written on the background thread; applyResult reads it on the UI thread after this
            // returns.
            owner.floorPlans = FloorPlan.parseList(result);
            return true;
        } else {
            return false;
        }
    }
    
    protected void applyResult(Boolean result) {
        // A fragment that lost its activity while loading is left untouched.
        if (owner.getActivity() == null)
            return;
        if (result) {
            owner.floorPlanList.setAdapter(new SectionListAdapter(owner.getActivity(), owner.floorPlans));
            if (HttpUtility.isTablet(owner.getActivity())) {
                // On tablets this simulates a click on row 0, which loads the first plan's image
                // through the item click listener.
                owner.floorPlanList.performItemClick(null, 0, 0);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        applyResult(result);
    }
}
