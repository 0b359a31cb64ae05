package com.tornelia.icedroidplus.core.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.LocalizationListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.SessionManager;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

/**
 * Base for app fragments. inflateLayout sets shared state, then calls bindViews and updateLabels
 * in that order.
 */
public abstract class BaseIceFragment extends Fragment
{
    protected View rootView;

    protected Context context;
    protected Resources resources;

    protected SharedPreferences generalPreferences;
    protected SharedPreferences messagesReadCache;

    protected GuestUserInfo userSession;
    protected Language appSettings;

    protected View scrollHeader;    //Put this in bindViews() if the layout needs parallax scrolling
    protected IceScrollView scrollView;

    protected ThemeUtils themeDrawables = new ThemeUtils();

    protected OnWeatherSelectedListener weatherSelectionListener;
    protected OnBitmapLoadedListener bitmapListener;
    protected OnCloseListener closeListener;

    public Bitmap backgroundBitmap;

    /**
     * Kept as a field so the instance added in inflateLayout is the same one removed in onDestroy.
     */
    private LocalizationListener themeChangeListener = new FragmentRefreshListener(this);

    protected abstract void bindViews();

    public void setWeatherSelectionListener(OnWeatherSelectedListener listener)
    {
        weatherSelectionListener = listener;
    }

    public void setCloseListener(OnCloseListener listener)
    {
        closeListener = listener;
    }

    public void setBitmapListener(OnBitmapLoadedListener listener)
    {
        bitmapListener = listener;
    }

    /**
     * Silently drops the task once the fragment is detached and getActivity returns null.
     */
    protected void runOnUi(Runnable r)
    {
        if (getActivity() != null)
            getActivity().runOnUiThread(r);
    }

    protected void showMessageDialog(String messageText)
    {
        IceAlertDialog messageDialog = new IceAlertDialog(context);
        messageDialog.setAlertMessage(messageText);
        messageDialog.setGrayButtonText(LocalizedText.getText("global", "okLabel"));
        messageDialog.setGrayButtonListener(new DismissDialogListener(this, messageDialog));
        messageDialog.show();
    }

    /**
     * Held for the same add/remove pairing as themeChangeListener.
     */
    private StateCallback messageCountListener = new MessageCountListener(this);

    public String getFragmentName()
    {
        return "BaseIceFragment";
    }

    protected abstract void updateLabels();

    /**
     * With no icsUrl, the fragment removes itself and returns null, so callers must handle null.
     * Otherwise context and preferences are set before bindViews, which subclasses rely on.
     */
    public View inflateLayout(LayoutInflater inflater, ViewGroup parent, int layoutId)
    {
        if (GlobalSettings.getInstance().icsUrl == null)
        {
            Logger.error("BaseIceFragment", "REMOVING FRAGMENT: " + toString());

            getFragmentManager().beginTransaction().remove(this).commit();

            return null;
        }
        else
        {
            rootView = inflater.inflate(layoutId, parent, false);

            context = getActivity();
            userSession = GuestUserInfo.getInstance();
            appSettings = Language.getInstance();

            resources = context.getResources();

            generalPreferences = getActivity().getSharedPreferences(
                    getString(StringResources.general_preferences), Context.MODE_PRIVATE);

            messagesReadCache = getActivity().getSharedPreferences(
                    getString(StringResources.messages_read_cache), Context.MODE_PRIVATE);

            // Profile and message badge views are optional, and layouts without them skip these
            // steps.
            ImageButton profileImage = (ImageButton)rootView.findViewById(ResourceIds.profile);

            if (profileImage != null)
                profileImage.setImageDrawable(themeDrawables.profileIcon(context));

            TextView messagesCountView = (TextView)rootView.findViewById(ResourceIds.messagescount);

            if (messagesCountView != null)
            {
                messagesCountView.setBackgroundDrawable(themeDrawables.roundedActiveSelector(context));

                if (SessionManager.getInstance().unreadCount > 0)
                {
                    messagesCountView.setVisibility(View.VISIBLE);
                    messagesCountView.setText(NumberFormatter.formatNumberString(
                            Integer.toString(SessionManager.getInstance().unreadCount)));
                }
                else
                    messagesCountView.setVisibility(View.GONE);
            }

            // Paired with removeSessionListener in onDestroy.
            SessionManager.addSessionListener(messageCountListener);

            rootView.setOnTouchListener(new HideKeyboardOnTouchListener(this));

            // Phones resize the layout for the soft keyboard, while tablets leave it in place.
            if (!HttpUtility.isTablet(context))
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            else
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            bindViews();

            // Parallax is phone-only and needs both views, which only bindViews can have set.
            if (!HttpUtility.isTablet(context))
            {
                if (scrollView != null && scrollHeader != null)
                    scrollView.setScrollViewListener(new ScrollParallaxListener(this));
            }

            updateLabels();
            // From here on, language changes rerun updateLabels on the UI thread.
            LocalizedText.addListener(themeChangeListener);

            return rootView;
        }
    }

    /**
     * Unregisters both listeners so the shared managers stop calling into this fragment.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        LocalizedText.removeListener(themeChangeListener);

        SessionManager.removeSessionListener(messageCountListener);
    }
}
