/*
 * Shows a dimmed, fixed-size dialog with a close button, whose title and message come from the
 * "title" and "message" arguments. onCreate copies the arguments into fields, onCreateView builds
 * the content view and sizes the window, and setupViews fills the header, texts and close button
 * from those fields.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import views.ViewFinder;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

public class MessageDialogFragment extends BaseDialogFragment
{
    private TextViewPlus titleView;
    private TextViewPlus messageView;
    private ImageButton closeButton;

    private String title;
    private String message;

    @Override
    protected void setupViews()
    {
        ((RelativeLayout) ViewFinder.findView(contentView, ResourceIds.icemessagedialog)).requestFocus();

        ViewFinder.findView(contentView, ResourceIds.icemessagedialog_header).setBackgroundDrawable(styles
                .headerBarGradient(context));

        messageView = (TextViewPlus) ViewFinder.findView(contentView, ResourceIds.icemessagedialog_message);
        messageView.setText(message);

        titleView = (TextViewPlus) ViewFinder.findView(contentView, ResourceIds.icemessagedialog_title);
        titleView.setText(title);

        closeButton = (ImageButton) ViewFinder.findView(contentView, ResourceIds.icemessagedialog_close);
        closeButton.setImageDrawable(styles.closeIcon(context));
        // MessageDialogDismissClickListener is given this dialog so the close button can act on
        // it.
        closeButton.setOnClickListener(new MessageDialogDismissClickListener(this));
    }

    @Override
    protected void populateLabels()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.createContentView(inflater, LayoutResources.ice_message_dialog_fragment_layout);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width and height resources are dp counts converted to pixels for this screen; for
        // example, 400 at a density of 2.0 gives 800 pixels.
        int width = getActivity().getResources().getInteger(IntegerResources.ice_message_dialog_width);
        int height = getActivity().getResources().getInteger(IntegerResources.ice_message_dialog_height);

        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                getActivity().getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                getActivity().getResources().getDisplayMetrics());
        // Together with FLAG_DIM_BEHIND this darkens the content behind the dialog by 80 percent.
        params.dimAmount = 0.8f;

        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the dialog do not cancel it, so closing is left to the close button.
        getDialog().setCanceledOnTouchOutside(false);

        // The same window params are also set on the content view as its layout params.
        contentView.setLayoutParams(params);

        return contentView;
    }
}
