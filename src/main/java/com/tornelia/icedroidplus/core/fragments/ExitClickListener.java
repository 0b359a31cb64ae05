/*
 * Exit action for the navigation dialog. It closes the host activity and then goes to the
 * dashboard when GlobalSettings enables it, or to MainIceActivity otherwise, marking either launch
 * with a true "EXIT" extra.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class ExitClickListener implements View.OnClickListener
{

    final NavigationDialogFragment fragment;

    ExitClickListener(NavigationDialogFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(View view)
    {
        // finish() only schedules the close, so the same activity can still start the next one
        // below. CLEAR_TOP then finishes whatever lies above the target in the task.
        fragment.getActivity().finish();
        if(GlobalSettings.getInstance().dashboardEnabled)
        {
            Intent intent = new Intent(fragment.getActivity(), DashboardIceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            fragment.getActivity().startActivity(intent);
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), MainIceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            fragment.getActivity().startActivity(intent);
        }
    }
}
