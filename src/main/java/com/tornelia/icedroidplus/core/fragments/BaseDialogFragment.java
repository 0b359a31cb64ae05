/*
 * Supplies the shared setup for the app's dialog fragments. onCreate picks a frameless themed
 * style, loads the general preferences and restarts the brightness and screen-timeout schedule.
 * createContentView, called by a subclass from onCreateView, wraps the subclass layout, runs its
 * setupViews and then its populateLabels hook, and applies tablet or phone window settings. A
 * localization listener is registered when the content is built and removed on dismiss. A dismiss
 * callback and a tag check on show let callers react to closing and avoid stacking duplicate
 * dialogs.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TouchAwareRelativeLayout;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.activities.BaseIceActivity;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizationListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

/**
 * 
 * Abstract class used to manage common functionality between the Dialog Fragments 
 *
 */
public abstract class BaseDialogFragment extends DialogFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		// styles is a field initializer, so it already exists here, and the style has to be set in
		// onCreate, before the dialog is built.
		setStyle(STYLE_NO_FRAME, styles.themeResId);
		preferences = getActivity().getSharedPreferences(getString(StringResources.general_preferences), Context.MODE_PRIVATE);
		ScreenTimeoutManager.getInstance().applyBrightness(getActivity(), getActivity().getWindow(), 2);
		ScreenTimeoutManager.getInstance().scheduleTimeout(getActivity());
		ScreenTimeoutManager.getInstance().scheduleBrightnessDim(getActivity(), getActivity().getWindow());
	}
	
	protected abstract void setupViews();
	protected abstract void populateLabels();
	protected IceScrollView scrollView;
	protected View parallaxView;
	protected View contentView;
	/**
	 * Calls getDialog(), so it relies on the dialog already existing, as it does when called from
	 * onCreateView of a dialog fragment being shown.
	 */
	public View createContentView(LayoutInflater inflater, int contentLayout)
	{
		
    	TouchAwareRelativeLayout rootView = new TouchAwareRelativeLayout(getActivity());
    	rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    	inflater.inflate(contentLayout, rootView);
		// contentView and inflater are stored before setupViews because subclasses look up their
		// views through contentView.
		contentView = rootView;
		this.inflater = inflater;
		setupViews();
		// The parallax listener is attached only on phones, and only when setupViews assigned both
		// scrollView and parallaxView.
		if(!HttpUtility.isTablet(getActivity()))
		{
			if(scrollView != null && parallaxView != null)
			{
				scrollView.setScrollViewListener(new DialogScrollParallaxListener(this));
			}
		}
		// Labels are filled after setupViews, since populateLabels writes into the views that
		// setupViews found.
		populateLabels();
		LocalizedText.addListener(refreshListener);
		
		if(!HttpUtility.isTablet(getActivity()))
		{
		getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
		}
		else
		{
			 getActivity().getWindow().setSoftInputMode(
		                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
		
		// Tablets in a room go fullscreen, keep the screen on and show over the lock screen;
		// phones are instead locked to portrait.
		if(HttpUtility.isTablet(getActivity()))
		{
			if(GlobalSettings.getInstance().inRoom)
			{
			    getDialog().getWindow().addFlags(
			            WindowManager.LayoutParams.FLAG_FULLSCREEN);
			    
			    getDialog().getWindow().addFlags(
			        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			    getDialog().getWindow().addFlags(
			        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			    getDialog().getWindow().addFlags(
				        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			}
		}
		else
		{
			getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		return contentView;
	}
	protected Refreshable dismissListener;
	public void setDismissListener(Refreshable listener)
	{
		dismissListener = listener;
	}
	public void showMessage(String message)
	{
		if(getActivity() instanceof BaseIceActivity)
		{
			((BaseIceActivity)getActivity()).showMessage(message);
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// The caller's refresh runs after the framework dismissal; with no listener set, nothing
		// else happens.
		if(dismissListener != null)
		{
			dismissListener.refresh();;
		}
		// Pairs with the registration in createContentView, so a dismissed dialog no longer
		// receives text updates.
		LocalizedText.removeListener(refreshListener);
	}
	@Override
	public int show(FragmentTransaction transaction, String tag)
	{
		return super.show(transaction, tag);
	}
	@Override
	public void show(FragmentManager manager, String tag)
	{
		// If a fragment is already added under this tag, the call does nothing, so a repeated tap
		// does not open a second copy; the transaction overload above has no such check.
		Fragment existing = manager.findFragmentByTag(tag);
		if(existing == null)
		{
			super.show(manager, tag);
		}
	}
	protected Context context;
	protected ThemeUtils styles = new ThemeUtils();
	protected SharedPreferences preferences;
	protected LayoutInflater inflater;
	private LocalizationListener refreshListener = new UiRefreshListener(this);

}
