/*
 * Room key screen: onCreate either shows content at once for a current stay or starts
 * RoomKeyCredentialsTask on the thread pool executor. showContent chooses between the key fragment
 * and the subscription fragment and hides the progress view, and every fragment goes into one
 * container through replaceFragment.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.RoomKeyFragment;
import com.tornelia.icedroidplus.core.fragments.RoomKeySubscriptionFragment;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class RoomKeyIceActivity extends BaseIceActivity {

    private TextViewPlus titleView;

    @Override
    protected void setupViews() {
        this.findViewById(ResourceIds.roomkeyactivity_header).setBackgroundDrawable(themeHelper.headerBarGradient(context));
        titleView = (TextViewPlus) this.findViewById(ResourceIds.roomkeyactivity_title);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void loadData() {
        titleView.setText(LocalizedText.getText("roomkey", "titleLabel"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, LayoutResources.room_key_activity_layout);
        // A current stay skips the background load entirely.
        if(RoomInformation.getInstance().isCurrentStay()){
            showContent();
        }
        else{
            startBackgroundLoad();
        }

    }

    private void startBackgroundLoad() {
        new RoomKeyCredentialsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void showContent() {
        // The stay is checked again here, so a stay that is still not current leads to the
        // subscription fragment.
        if (RoomInformation.getInstance().isCurrentStay()) {
            Bundle args = new Bundle();
            // Forwards the launching intent's doUnlock flag to the fragment, defaulting to false
            // when the extra is missing.
            args.putBoolean("doUnlock", getIntent().getBooleanExtra("doUnlock", false));

            RoomKeyFragment roomKeyFragment = new RoomKeyFragment();
            roomKeyFragment.setArguments(args);

            replaceFragment(roomKeyFragment, "RoomKeyFragment", false);
        }

        else {
            replaceFragment(new RoomKeySubscriptionFragment(), "RoomKeySubscriptionFragment", false);
        }

        // The progress view is hidden on both branches.
        findViewById(ResourceIds.roomkeyactivity_progress).setVisibility(View.GONE);
    }

    public void replaceFragment(BaseIceFragment fragment, String tag, boolean rollback) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // With rollback, the transaction joins the back stack under tag as its name, so Back
        // restores the previous fragment; otherwise tag names the fragment itself and nothing is
        // added to the back stack.
        if (rollback) {
            ft.replace(ResourceIds.roomkeyactivity_fragment, fragment).addToBackStack(tag);
        }

        else {
            ft.replace(ResourceIds.roomkeyactivity_fragment, fragment, tag);
        }

        ft.commit();
    }
}
