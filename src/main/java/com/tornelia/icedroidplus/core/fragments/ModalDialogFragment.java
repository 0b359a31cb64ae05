/*
 * Builds a dimmed modal with a transparent window background, an optional title, message, gray
 * button and red button, plus a hidden settings view. The caller configures it through the
 * setters, which only store values in fields, so they have to run before onCreateView reads them.
 * Each of the four optional elements is filled and made visible only when its text is not empty
 * according to HttpUtility.isEmptyResponse; otherwise it keeps the visibility the layout gives it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class ModalDialogFragment extends DialogFragment
{
    /**
     * Attached to the hidden settings view in onCreateView, even when it was never set.
     */
    public void setHiddenSettingsListener(View.OnClickListener listener)
    {
        hiddenSettingsListener = listener;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setGrayClickListener(View.OnClickListener grayClickListener)
    {
        this.grayClickListener = grayClickListener;
    }

    public void setGrayButtonText(String grayButtonText)
    {
        this.grayButtonText = grayButtonText;
    }

    public void setRedClickListener(View.OnClickListener redClickListener)
    {
        this.redClickListener = redClickListener;
    }

    public void setRedButtonText(String redButtonText)
    {
        this.redButtonText = redButtonText;
    }

    private ThemeUtils theme = new ThemeUtils();

    private String title;
    private String message;
    private String grayButtonText;
    private String redButtonText;

    private View.OnClickListener hiddenSettingsListener;
    private View.OnClickListener grayClickListener;
    private View.OnClickListener redClickListener;

    /**
     * Assigned in onCreateView and used there for the theme drawables and colors.
     */
    private Context context;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame and applies ThemeUtils.themeResId as its theme;
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, ThemeUtils.themeResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so its layout params are set below by hand.
        rootView = inflater.inflate(LayoutResources.ice_modal_dialog_layout, null);
        context = getActivity();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // Dims what lies behind the dialog at half strength.
        params.dimAmount = 0.5f;

        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(false);

        rootView.setLayoutParams(params);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootView.findViewById(ResourceIds.icemodaldialog_hiddensettings).setOnClickListener(hiddenSettingsListener);

        // When isEmptyResponse reports the title empty, this block is skipped and the title view
        // keeps the layout's visibility.
        if (!HttpUtility.isEmptyResponse(title))
        {
            TextView titleText = ((TextView) rootView.findViewById(ResourceIds.icemodaldialog_title));
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }

        if (!HttpUtility.isEmptyResponse(message))
        {
            TextView messageText = ((TextView) rootView.findViewById(ResourceIds.icemodaldialog_message));
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }

        if (!HttpUtility.isEmptyResponse(grayButtonText))
        {
            Button button = (Button) rootView.findViewById(ResourceIds.icemodaldialog_gray);
            // The gray button gets the activated selector and pressed text colors; the red one
            // below gets the default selector and keeps its layout text color.
            button.setBackgroundDrawable(theme.roundedActivatedSelector(context));
            button.setTextColor(theme.pressedTextColors(context));
            button.setText(grayButtonText);
            button.setOnClickListener(grayClickListener);
            button.setVisibility(View.VISIBLE);
        }

        if (!HttpUtility.isEmptyResponse(redButtonText))
        {
            Button button = (Button) rootView.findViewById(ResourceIds.icemodaldialog_red);
            button.setBackgroundDrawable(theme.roundedDefaultSelector(context));
            button.setText(redButtonText);
            button.setOnClickListener(redClickListener);
            button.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
