/*
 * On click, starts FloorPlansIceActivity from the events fragment's activity; the fragment must be
 * attached, since its activity supplies both the Intent's context and the call that starts it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.FloorPlansIceActivity;

class FloorPlansClickListener implements View.OnClickListener {
    final DailyEventsFragment fragment;

    FloorPlansClickListener(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FloorPlansIceActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
