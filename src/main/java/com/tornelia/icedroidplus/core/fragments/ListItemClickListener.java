/*
 * Handles a tap on the alarm sound list: it checks the tapped row, stores the matching sound id,
 * stops any alarm sound already playing and then plays the chosen one.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.utility.AlarmScheduler;

class ListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final AlarmSettingDialogFragment owner;

    ListItemClickListener(AlarmSettingDialogFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.soundListView.setItemChecked(position, true);
        // The row position indexes soundIds directly, so list rows must match that array's order
        // and length.
        owner.soundId = AlarmSettingDialogFragment.soundIds[position];
        AlarmScheduler.getInstance().stopAlarmSound(owner.context);
        AlarmScheduler.getInstance().playAlarmSound(owner.context, owner.soundId);
    }
}
