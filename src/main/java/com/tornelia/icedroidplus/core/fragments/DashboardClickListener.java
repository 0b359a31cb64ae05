/*
 * Click handler from the navigation dialog that opens DashboardIceActivity from the dialog's host
 * activity.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;

class DashboardClickListener implements View.OnClickListener
{

    final NavigationDialogFragment fragment;

    DashboardClickListener(NavigationDialogFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), DashboardIceActivity.class);
        // With CLEAR_TOP, if a dashboard is already in the task, the activities above it are
        // finished instead of a new dashboard being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.getActivity().startActivity(intent);
    }
}
