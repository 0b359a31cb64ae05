/*
 * Shows a daily-events screen with two themed toggles, placing a DailyEventsFragment in the
 * fragment container at start. setupViews builds that fragment from the intent's "title" and
 * "cardImage" extras and checks the events toggle. setupListeners and loadData then use the
 * toggles that setupViews looked up, so setupViews must run before either of them.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.DailyEventsFragment;
import com.tornelia.icedroidplus.core.fragments.FloorPlansFragment;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import views.ViewFinder;

public class DailyEventsIceActivity extends BaseIceActivity {

    /**
     * Package-private, so other classes in this package, such as the listeners that receive this
     * activity, can reach both fragments.
     */
    DailyEventsFragment eventsFragment;
    FloorPlansFragment floorPlansFragment;

    private RadioButtonPlus eventsToggle;
    private RadioButtonPlus floorPlansToggle;

    @Override
    protected void setupViews() {

        // The same two intent extras are passed to the events fragment as its arguments. A missing
        // extra is stored as null.
        Bundle base = new Bundle();
        base.putString("title", getIntent().getStringExtra("title"));
        base.putString("cardImage", getIntent().getStringExtra("cardImage"));

        eventsFragment = new DailyEventsFragment();
        eventsFragment.setArguments(base);
        // The floor-plans fragment is created here but not added to the container; only the events
        // fragment is committed below.
        floorPlansFragment = new FloorPlansFragment();

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(ResourceIds.dailyeventsactivity_fragment, eventsFragment);
        fragmentTransaction.commit();

        eventsToggle = (RadioButtonPlus) ViewFinder.findView(this, ResourceIds.dailyeventsactivity_eventstoggle);
        eventsToggle.setTextColor(themeHelper.checkedOrActivatedColors(context));
        // The events toggle starts checked to match the events fragment that was just placed.
        eventsToggle.setChecked(true);
        floorPlansToggle = (RadioButtonPlus) ViewFinder.findView(this, ResourceIds.dailyeventsactivity_floorplanstoggle);
        floorPlansToggle.setTextColor(themeHelper.checkedOrActivatedColors(context));
    }

    @Override
    protected void setupListeners() {
        // Each listener class gets this activity, so it can reach the package-private fragment
        // fields.
        eventsToggle.setOnCheckedChangeListener(new FloorPlansCheckListener(this));
        floorPlansToggle.setOnCheckedChangeListener(new DailyEventsFilterCheckListener(this));
    }

    @Override
    protected void loadData() {
        eventsToggle.setText(LocalizedText.getText("dailyevents", "eventsLabel"));
        floorPlansToggle.setText(LocalizedText.getText("dailyevents", "floorPlansLabel"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout and saved state go to the inherited initActivity; this class never calls
        // the three setup methods itself.
        super.initActivity(savedInstanceState, LayoutResources.daily_events_activity_layout);
    }

}
