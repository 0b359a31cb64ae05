/*
 * Lists the guest's messages. bindViews finds views both in this layout and in the host activity,
 * wires row taps, the phone-only back button and refresh, then starts LoadMessagesTask. The
 * package-private fields are shared state that LoadMessagesTask, MessageItemClickListener and the
 * refresh listener read and write directly. Tapping a row opens MessageDetailFragment inside a
 * container in this layout.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.joda.time.Instant;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Message;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class MessagesFragment extends BaseIceFragment {

    /**
     * Raw list of Message, replaced by each successful load; list positions index into it.
     */
    List messages;
    private TextViewPlus titleView;
    TextViewPlus noDataView;
    TextViewPlus messagesCountView;
    /**
     * On tablets this is bound to the same activity view as messagesCountView, since both lookups
     * use the id messagescount.
     */
    TextViewPlus tabletCountView;
    /**
     * Bound only on phones and stays null on tablets, which is why every use is guarded by
     * isTablet.
     */
    ProgressBar profileProgressBar;
    ProgressBar progressBar;
    ImageButton refreshButton;
    ListView messagesList;
    private Instant bankService = Instant.now();

    /**
     * The message travels as a Parcelable argument. The tag "MessagesDetailFragment" is what
     * MessageDetailBackListener looks up to close the detail, and replace swaps out any detail
     * already in the container.
     */
    void openMessageDetail(Message message) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("selectedMessage", message);
        MessageDetailFragment contentFragment = new MessageDetailFragment();
        contentFragment.setArguments(args);
        transaction.replace(ResourceIds.MessagesFragmentLayout_MessageDetails, contentFragment, "MessagesDetailFragment");
        transaction.commit();
    }

    /**
     * Uses the thread pool executor, so this load can run alongside other AsyncTasks instead of
     * waiting on the default serial executor.
     */
    final void loadMessages() {
        new LoadMessagesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void bindViews() {
        this.titleView = (TextViewPlus) rootView.findViewById(ResourceIds.MessagesFragmentLayout_Title);
        this.noDataView = (TextViewPlus) rootView.findViewById(ResourceIds.MessagesFragmentLayout_NoData);
        this.messagesList = (ListView) rootView.findViewById(ResourceIds.MessagesFragmentLayout_MessagesList);

        this.messagesList.setSelector(this.themeDrawables.checkedOverlay(this.context));
        this.messagesList.setOnItemClickListener(new MessageItemClickListener(this));
        // The badge belongs to the host activity's layout, not to this fragment, so it is looked
        // up through getActivity.
        this.messagesCountView = (TextViewPlus) getActivity().findViewById(ResourceIds.messagescount);
        this.messagesCountView.setBackgroundDrawable(this.themeDrawables.roundedActiveSelector(this.context));
        this.messagesCountView.setTextColor(this.themeDrawables.activatedColors(this.context));

        if (HttpUtility.isTablet(getActivity())) {
            this.progressBar = (ProgressBar) rootView.findViewById(ResourceIds.MessagesFragmentLayout_Progress);
            this.tabletCountView = (TextViewPlus) getActivity().findViewById(ResourceIds.messagescount);
            this.tabletCountView.setBackgroundDrawable(this.themeDrawables.roundedActiveSelector(this.context));
        } else {
            this.profileProgressBar = (ProgressBar) getActivity().findViewById(ResourceIds.ProfileFragmentLayout_Progress);
            this.progressBar = (ProgressBar) rootView.findViewById(ResourceIds.MessagesFragmentLayout_Progress);
            ImageButton backButton = (ImageButton) rootView.findViewById(ResourceIds.MessagesFragmentLayout_Back);
            backButton.setImageDrawable(this.themeDrawables.navBackIcon(this.context));
            backButton.setOnClickListener(new MessagesBackListener(this));
        }

        this.refreshButton = (ImageButton) rootView.findViewById(ResourceIds.MessagesFragmentLayout_Refresh);
        this.refreshButton.setImageDrawable(this.themeDrawables.refreshIconTinted(this.context));
        this.refreshButton.setOnClickListener(new MessagesRefreshClickListener(this));

        // The load starts only after the views are bound, because onPreExecute immediately changes
        // messagesList, noDataView and progressBar.
        loadMessages();
    }

    @Override
    protected void updateLabels() {
        titleView.setText(LocalizedText.getText("profile", "messagesLabel"));
        noDataView.setText(LocalizedText.getText("profile", "noMessagesLabel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.messages_fragment_layout);
        return rootView;
    }
}
