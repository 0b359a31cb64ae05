/*
 * Shows a floor-plans screen: a themed header with a close button and a localized title, and a
 * FloorPlansFragment in the activity's container. setupViews does all the view wiring, including
 * the close button's listener, which is why setupListeners is empty. loadData sets the title from
 * the "dailyevents" text group, the same key used by the daily-events floor-plans toggle.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.FloorPlansFragment;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class FloorPlansIceActivity extends BaseIceActivity {

    private ImageButton closeButton;
    private TextViewPlus titleLabel;

    @Override
    protected void setupViews() {
        findViewById(ResourceIds.floorplansactivity_header).setBackgroundDrawable(themeHelper.headerBarGradient(context));
        closeButton = (ImageButton) findViewById(ResourceIds.floorplansactivity_close);
        closeButton.setImageDrawable(themeHelper.closeIcon(context));
        // The close listener is attached here instead of in setupListeners, so it is in place as
        // soon as the views are set up.
        closeButton.setOnClickListener(new FloorPlansBackClickListener(this));
        titleLabel = (TextViewPlus) findViewById(ResourceIds.floorplansactivity_title);
        // A new fragment, with no arguments, replaces whatever is in the container each time
        // setupViews runs.
        FloorPlansFragment floorPlansFragment = new FloorPlansFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(ResourceIds.floorplansactivity_fragment, floorPlansFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void loadData() {
        titleLabel.setText(LocalizedText.getText("dailyevents", "floorPlansLabel"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout and saved state go to the inherited initActivity.
        super.initActivity(savedInstanceState, LayoutResources.floor_plans_activity_layout);
    }

}
