/*
 * Opens the link of the announcement picked by the dialog's index: in the app's own browser
 * activity on tablets, and through a system view intent elsewhere. It then starts
 * AdvertisingAccessTask on a new thread with this listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.BrowserIceActivity;
import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

class AnnouncementClickListener implements View.OnClickListener {
    final AnnouncementDetailDialogFragment fragment;

    AnnouncementClickListener(AnnouncementDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HttpUtility.isTablet(this.fragment.getActivity())) {
            Intent intent = new Intent(this.fragment.getActivity(), BrowserIceActivity.class);
            // The link reaches BrowserIceActivity as its "url" extra.
            intent.putExtra("url", AdvertisingInfo.getInstance().advertisings.get(this.fragment.index).linkUrl);
            this.fragment.getActivity().startActivity(intent);
        } else {
            Uri uri = Uri.parse(AdvertisingInfo.getInstance().advertisings.get(this.fragment.index).linkUrl);
            Logger.debug("AnnouncementDetailDialogFragment", "navigating to: " + AdvertisingInfo.getInstance().advertisings.get(this.fragment.index).linkUrl);
            this.fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Runs after either navigation path, on its own thread, so the click handler returns at
        // once.
        new Thread(new AdvertisingAccessTask(this)).start();
    }
}
