/*
 * Opens the announcement detail dialog for the activity's current announcementIndex, but only when
 * the shared AdvertisingInfo list holds at least one entry.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.fragments.AnnouncementDetailDialogFragment;

class AnnouncementClickListener
  implements View.OnClickListener
{
  final MainIceActivity activity;

  AnnouncementClickListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    // A null or empty list makes the tap do nothing, so no dialog opens with nothing to show.
    if ((AdvertisingInfo.getInstance().advertisings == null) || (AdvertisingInfo.getInstance().advertisings.size() <= 0)) {
      return;
    }
    Bundle bundle = new Bundle();
    // The fragment gets the index through its arguments bundle under this key.
    bundle.putInt("announcementIndex", this.activity.announcementIndex);
    AnnouncementDetailDialogFragment detailDialogFragment = new AnnouncementDetailDialogFragment();
    detailDialogFragment.setArguments(bundle);
    detailDialogFragment.show(this.activity.getFragmentManager(), "AnnouncementDetailDialogFragment");
  }
}
