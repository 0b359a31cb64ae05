/*
 * Shows a single message passed in as the "selectedMessage" parcelable argument. onCreate reads
 * the message and onCreateView inflates the detail layout. bindViews wires the back button and
 * then fills the title, the date and the HTML content with clickable links.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Message;
import com.tornelia.icedroidplus.core.utility.LinkClickMovement;

public class MessageDetailFragment extends BaseIceFragment {

    /**
     * Set only from the arguments; populateDetails dereferences it, so the fragment must be
     * created with "selectedMessage" the way openMessageDetail does.
     */
    private Message message;

    /**
     * Newlines become <br> before Html.fromHtml, because HTML parsing collapses raw line breaks
     * into spaces. The movement method from LinkClickMovement is set on the content view so that
     * links in it can respond to touches.
     */
    private void populateDetails() {
        ((TextViewPlus) rootView.findViewById(ResourceIds.MessagesDetailFragmentLayout_Title)).setText(message.title);
        ((TextViewPlus) rootView.findViewById(ResourceIds.MessagesDetailFragmentLayout_Date)).setText(message.date);
        ((TextViewPlus) rootView.findViewById(ResourceIds.MessagesDetailFragmentLayout_Content)).setText(Html.fromHtml(message.content.replace("\n", "<br>")));
        ((TextViewPlus) rootView.findViewById(ResourceIds.MessagesDetailFragmentLayout_Content)).setMovementMethod(LinkClickMovement.getMovementMethod(getActivity()));
    }

    @Override
    public void bindViews() {
        // Back removes this fragment by its tag through MessageDetailBackListener.
        ImageButton backButton = (ImageButton) rootView.findViewById(ResourceIds.MessagesDetailFragmentLayout_Back);
        backButton.setImageDrawable(themeDrawables.navBackIcon(context));
        backButton.setOnClickListener(new MessageDetailBackListener(this));

        // Filled in here rather than in onCreateView because it needs rootView and the message
        // read in onCreate.
        populateDetails();
    }

    /**
     * The screen has no localized captions; all of its text comes from the message.
     */
    @Override
    protected void updateLabels() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.message = getArguments().getParcelable("selectedMessage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.messages_detail_fragment_layout);
        return rootView;
    }

}
