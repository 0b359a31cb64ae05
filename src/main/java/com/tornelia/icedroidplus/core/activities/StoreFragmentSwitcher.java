package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.view.View;

import com.tornelia.icedroidplus.core.FragmentAnimResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * The switch fragment listener, swap in a fragment with new content so the user can configure orders of various sorts.
 */
class StoreFragmentSwitcher implements OnWeatherSelectedListener {
    final StoreIceActivity activity;

    StoreFragmentSwitcher(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeatherSelected(BaseIceFragment fragment, String menu, String title, float numItems) {
        // Begin the transaction
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();

        // Replace the contents of the container with the menu
        ft.setCustomAnimations(FragmentAnimResources.fragment_fade_in, FragmentAnimResources.fragment_fade_out);
        // Adding to the back stack lets the back button return to the previous fragment.
        ft.replace(ResourceIds.storeactivity_fragment, fragment).addToBackStack(null);

        // Complete the changes added above
        ft.commit();

        // On tablets the close button is swapped for a back button once a fragment has been
        // pushed.
        if (HttpUtility.isTablet(activity)) {
            activity.closeButton.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
        }

        // The title push follows the fragment replacement, so the new fragment is already
        // committed.
        activity.pushTitle(menu);
    }
}
