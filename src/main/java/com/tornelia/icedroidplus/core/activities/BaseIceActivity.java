/*
 * Abstract base for the app's screens: initActivity runs in place of a subclass's onCreate body,
 * calls super.onCreate itself, applies theme, window flags and orientation, inflates the layout
 * and then calls the subclass hooks setupViews, setupListeners and loadData in that order. It
 * keeps shared singletons (GlobalSettings, SessionManager, LocalizedText, ScreenTimeoutManager) in
 * step with the lifecycle: listeners added in initActivity are removed in onDestroy, and geofence
 * receivers are registered in onResume and unregistered in onPause.
 * GlobalSettings.weatherUnitMetric and pendingRoomCheck are set and cleared across
 * onUserLeaveHint, onResume and onDestroy to decide when to refresh the session and when to run a
 * room-key check. Dialogs, fade transitions and messages delivered by intent are handled here for
 * every subclass.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.fragments.MessageDialogFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.global.broadcast.BroadcastActions;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;
import com.tornelia.icedroidplus.core.utility.LocalizationListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;
import com.tornelia.icedroidplus.core.utility.SessionManager;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

import java.util.Locale;

public abstract class BaseIceActivity extends Activity {

	protected Context context;
	protected SharedPreferences preferences;
	protected GuestUserInfo userSession;
	protected Language globalDomain;
	protected LocalizationListener locationListener;
	protected ThemeUtils themeHelper = new ThemeUtils();
	/**
	 * Counts taps on the hidden settings trigger and is reset to 0 only when it reaches 5, so the
	 * taps need not come in quick succession.
	 */
	protected int hiddenSettingsTaps = 0;
	/**
	 * When true, onDestroy releases the IceRadioManager media player.
	 */
	protected boolean geofenceActive = false;
	/**
	 * Asks for a RoomKeyCheckTask on the next onResume of a phone. It is set from the
	 * "checkRoomControls" extra and by onUserLeaveHint, and cleared before the task starts.
	 */
	protected boolean pendingRoomCheck = false;
	
	/**
	 * Expected to be assigned during setupViews. Right after that call, initActivity attaches a
	 * scroll listener only on phones and only when both this and scrollChild are non-null.
	 */
	protected IceScrollView scrollView;
	protected View scrollChild;

	/**
	 * Creates the listener and receiver helpers up front, each holding this activity, so they
	 * exist before initActivity and onResume register them.
	 */
	public BaseIceActivity() {
		locationListener = new MainActivityUpdateListener(this);
		geofenceEnterReceiver = new MainActivityDisconnectReceiver(this);
		geofenceExitReceiver = new MainActivityConnectReceiver(this);
		badgeListener = new MainActivityUnreadListener(this);
	}

	protected abstract void setupViews();

	/**
	 * Shows an "ics_message" intent as a message dialog fragment, then removes the "type" extra.
	 * Without that, onStart would handle the same intent again when the activity returns to the
	 * foreground and show the dialog twice. Any other type is ignored.
	 */
	protected void handleIntentMessage(Intent intent) {
		if ("ics_message".equals(intent.getStringExtra("type"))) {
			showDialog(intent.getStringExtra("title"), intent.getStringExtra("message"), "ics_message");
			intent.removeExtra("type");
		}
	}

	public void initActivity(Bundle savedInstanceState, int layoutId) {
		// Forces the default locale to US for formatting, and onConfigurationChanged does the same
		// after each configuration change.
		Locale.setDefault(Locale.US);

		//Active the GS on creation, so that way the child activities can immediately
		//access variables as necessary and not crash
		GlobalSettings.getInstance().setContext(this);
		// A set spareFlag with no icsUrl is treated as lost process state: the back stack is
		// cleared, the app restarts from IceApplication and this activity finishes without
		// building any views. super.onCreate is still called because Android requires it during
		// onCreate.
		if(GlobalSettings.getInstance().spareFlag && GlobalSettings.getInstance().icsUrl == null) {
			Logger.error("BaseIceActivity", "OH NO! WE GOT GC'D SO WE NEED TO RESTART!!!");
			clearBackStack();
			this.startActivity(new Intent(BaseIceActivity.this, IceApplication.class));
			this.finish();

			super.onCreate(savedInstanceState);
		} else {
			super.onCreate(savedInstanceState);
			// An "EXIT" extra finishes the activity, but the setup below still runs to completion.
			if (getIntent().getBooleanExtra("EXIT", false)) {
				finish();
			}
	
			// Theme and window feature must come before setContentView, since requestWindowFeature
			// throws once content has been added.
			setTheme(ThemeUtils.themeResId);
	
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	
			// Tablets in a room go full screen, keep the screen on, show over the lock screen and
			// dismiss the keyguard. Every tablet keeps its layout fixed when the soft keyboard
			// opens.
			if (HttpUtility.isTablet(this)) {
				if(GlobalSettings.getInstance().inRoom) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); 
				}
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			} else {
				
				// keyguard window type
				getWindow().setType(2004);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				
			}
	
			this.context = this;
			this.userSession = GuestUserInfo.getInstance();
			this.preferences = getSharedPreferences(getString(StringResources.general_preferences), Context.MODE_PRIVATE);
			
			// Resolves the current Language entry from the GUID stored for this context.
			globalDomain = Language.getInstance().findByGuid(Language.getInstance().currentGuid(context));
			
			// A layoutId of 0 or less skips setContentView, and the null checks below let layouts
			// without a profile button or unread badge skip those steps.
			if (layoutId > 0) {
				setContentView(layoutId);
			} 
			
			ImageButton profile = (ImageButton)findViewById(ResourceIds.profile);
			if (profile != null) {
				profile.setImageDrawable(themeHelper.profileIcon(context));
			}
			
			// Unread badge: a count above 0, for example 3, is shown as text passed through
			// NumberFormatter. A count of 0 or less hides the badge with GONE so it takes no
			// space.
			TextView messageCount = (TextView)findViewById(ResourceIds.messagescount);
			if (messageCount != null) {
				messageCount.setBackgroundDrawable(themeHelper.roundedActiveSelector(context));
				if(SessionManager.getInstance().unreadCount > 0) {
					messageCount.setVisibility(View.VISIBLE);	
					messageCount.setText(NumberFormatter.formatNumberString(Integer.toString(SessionManager.getInstance().unreadCount)));
				}
				else {
					messageCount.setVisibility(View.GONE);
				}
			}
			
			// Removed again in onDestroy, so the badge listener does not outlive the activity.
			SessionManager.addSessionListener(badgeListener);
			
			// Subclass hooks run in this order: views first so that listeners can bind to them,
			// then data loading.
			this.setupViews();
			this.setupListeners();
			
			// Must follow setupViews, because that is where scrollView and scrollChild are
			// expected to be assigned.
			if(!HttpUtility.isTablet(this) && scrollView != null && scrollChild != null) {
				scrollView.setScrollViewListener(new MainActivityScrollListener(this));
			}
	
			this.loadData();
			
			LocalizedText.addListener(locationListener);
			
			// Starts the inactivity timeout and the brightness dim, and onUserInteraction
			// reschedules both on every touch.
			ScreenTimeoutManager.getInstance().scheduleTimeout(this);
			ScreenTimeoutManager.getInstance().scheduleBrightnessDim(this, getWindow());
	
			// Here weatherUnitMetric acts as an "active" flag: onUserLeaveHint and onDestroy clear
			// it, and when onResume finds it false it refreshes the session before setting it
			// again.
			GlobalSettings.getInstance().weatherUnitMetric = true;
			GlobalSettings.getInstance().time24HourEnabled = true;
	
			pendingRoomCheck = this.getIntent().getBooleanExtra("checkRoomControls", false);
		}
	}

	/**
	 * Shows a plain alert with no title, since the null style takes the IceAlertDialog path.
	 */
	public void showMessage(String message) {
		this.showDialog(null, message, null);
	}
	
	/**
	 * The "ics_message" style shows a MessageDialogFragment carrying title and message as
	 * arguments. Any other style, including null, builds an IceAlertDialog with a single gray OK
	 * button. Its title and message are each set only when HttpUtility.isEmptyResponse reports
	 * them as non-empty.
	 */
	public void showDialog(String title, String message, String style) {
		if(style != null && style.equals("ics_message")) {
			Bundle b = new Bundle();
			b.putString("title", title);
			b.putString("message", message);
			MessageDialogFragment dialog = new MessageDialogFragment();
			dialog.setArguments(b);
			dialog.show(getFragmentManager(), "IceMessageDialogFragment");
		}
		else {
			IceAlertDialog alert = new IceAlertDialog(context);
			
			if (!HttpUtility.isEmptyResponse(title)) {
				alert.setAlertTitle(title);
			}
			if (!HttpUtility.isEmptyResponse(message)) {
				alert.setAlertMessage(message);
			}
			alert.setGrayButtonText(LocalizedText.getText("global", "okLabel"));

			alert.setGrayButtonListener(new AlertDialogDismissListener(this, alert));
			
			alert.show();
		}
	}
	
	protected abstract void setupListeners();
	
	/**
	 * Forwards every extra of the intent that started this activity onto intent, and does nothing
	 * when there are none.
	 */
	protected void copyExtras(Intent intent) {
		if(this.getIntent().getExtras() != null) {
			intent.putExtras(this.getIntent().getExtras());
		}
	}
	
	protected abstract void loadData();
	
	/**
	 * Pops the whole fragment back stack
	 */
	public void clearBackStack(){
		// POP_BACK_STACK_INCLUSIVE with a null name pops every entry, and the count check skips
		// the call when the stack is empty.
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition must directly follow finish to replace the default exit
		// animation with a fade, and startActivity does the same on entry.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Locale.setDefault(Locale.US);	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalizedText.removeListener(locationListener);
		SessionManager.removeSessionListener(badgeListener);
		
		// Clearing the flag here makes the next onResume refresh the session if a refresh is due.
		GlobalSettings.getInstance().weatherUnitMetric = false;
		GlobalSettings.getInstance().time24HourEnabled = false;
		
		if (geofenceActive) {
			IceRadioManager.getInstance().releaseMediaPlayer();
		}

		// unregisterReceiver throws for a receiver that is not registered, as after onPause has
		// already removed it, and the catch only logs that.
		try {
			unregisterReceiver(geofenceEnterReceiver);
			unregisterReceiver(geofenceExitReceiver);
		} catch (Exception e) {
			Logger.error("BaseIceActivity", "error on geofence receiver unregistration");
		}
	}

	public void onHiddenSettingsClick(View v) {
		// five taps open the hidden settings password prompt
		hiddenSettingsTaps++;
		if (hiddenSettingsTaps == 5) {
			hiddenSettingsTaps = 0;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Settings");
			builder.setMessage("Enter Password");
			// Set up the input
			final EditText input = new EditText(this);
			// The same EditText is passed to GlobalSettingsPasscodeListener, so the Enter handler
			// has access to what was typed.
			builder.setView(input);
			// Set up the buttons
			builder.setPositiveButton("Enter", new GlobalSettingsPasscodeListener(this, input));
			builder.setNegativeButton("Cancel", new PasscodeCancelListener(this));
			// Taps outside the prompt do not dismiss it.
			builder.show().setCanceledOnTouchOutside(false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent delivered to an already running activity is also checked for an ics_message.
		this.handleIntentMessage(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The receivers are live only while the activity is resumed, and onResume registers
			// them again.
			unregisterReceiver(geofenceEnterReceiver);
			unregisterReceiver(geofenceExitReceiver);
		} catch (Exception e) {
			Logger.error("BaseIceActivity", "error on geofence receiver unregistration");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Registration failures are logged rather than thrown, so resuming continues.
			registerReceiver(geofenceEnterReceiver, new IntentFilter(BroadcastActions.enterAction));
			registerReceiver(geofenceExitReceiver, new IntentFilter(BroadcastActions.exitAction));
		} catch (Exception e) {
			Logger.error("BaseIceActivity", "error on geofence receiver registration");
		}
		// A false flag means onUserLeaveHint or onDestroy ran since the last resume, so the
		// session is refreshed if due before the flag is set again.
		if(!GlobalSettings.getInstance().weatherUnitMetric) {
			SessionManager.refreshIfDue(this.context, false, "BaseIceActivity");
		}
		GlobalSettings.getInstance().weatherUnitMetric = true;
		
		// Phones only. The flag is cleared before starting, so each request runs the check once.
		// The thread-pool executor lets the task run in parallel with other AsyncTasks instead of
		// waiting behind them.
		if(pendingRoomCheck && !HttpUtility.isTablet(this)) {
			pendingRoomCheck = false;
			new RoomKeyCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs each time the activity becomes visible, showing any ics_message still on the
		// starting intent.
		handleIntentMessage(this.getIntent());
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();

		// set brightness
		ScreenTimeoutManager.getInstance().applyBrightness(this, this.getWindow(), 2);

		// set timeout
		ScreenTimeoutManager.getInstance().scheduleTimeout(this);

		// schedule brightness dim
		ScreenTimeoutManager.getInstance().scheduleBrightnessDim(this, this.getWindow());
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		//Cleared while leaving; onResume() sets it again.
		GlobalSettings.getInstance().weatherUnitMetric = false;

		// Makes the next onResume on a phone run the room-key check.
		pendingRoomCheck = true;
	}   
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}
	
	/**
	 * Geofence broadcast receivers, registered while the activity is resumed
	 */
	private BroadcastReceiver geofenceEnterReceiver;

	private BroadcastReceiver geofenceExitReceiver;
	
	/**
	 * Listen for unread notification to update header badge
	 */
	private StateCallback badgeListener;

}
