package com.tornelia.icedroidplus.core.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.SessionManager;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;
import com.tornelia.icedroidplus.core.utility.menu.ResultCallback;

/**
 * Load screen before entering the ICE proper.
 * 
 */
public class IceApplication extends Activity {
	/**
	 * Counts taps on the hidden settings target. The count is only reset when it reaches five.
	 */
	private int hiddenTapCount = 0;

	ProgressBar loadingProgress;

	int pendingCount;

	/** Single handler. */
	Handler handler;

	/**
	 * Posted once from onCreate through handler.
	 */
	Runnable startupTask = new NetworkRetryRunnable(this);
	
	/** Context. */
	Context context;

	/**
	 * This same instance is added in onCreate and removed in onDestroy. Replacing it between the
	 * two calls would leave a listener registered.
	 */
	ResultCallback appEventListener = new ConnectionCallbackListener(this);

	/** Starts the background load. */
	final void runBackgroundLoad() {
		// THREAD_POOL_EXECUTOR lets this task run in parallel, instead of queueing behind other
		// AsyncTasks on the default serial executor.
		new StartupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** API-safe UI scheduler. */
	@TargetApi(17) private void runOnUiIfAlive(Runnable r) {
		// && binds tighter than ||. From API 17 the activity must be neither finishing nor
		// destroyed, while below 17 only isFinishing is available. If the check fails, the
		// runnable is dropped.
		if (Build.VERSION.SDK_INT >= 17 && !isFinishing() && !isDestroyed() ||
			Build.VERSION.SDK_INT < 17 && !isFinishing()) {
			runOnUiThread(r);
		}
	}

	/** Shows a message on the UI thread. */
	void onVersionInvalid(String message) {
		runOnUiIfAlive(new ErrorDialogRunnable(this, message));
	}

	/** Posts a state change to the UI thread. */
	void onDataAvailable(boolean override) {
		runOnUiIfAlive(new LaunchRunnable(this, override));
	}

	/** Posts a message to the UI thread. */
	final void postMessage(String message) {
		runOnUiIfAlive(new ConfigPasswordRunnable(this, message));
	}

	/** Determine connection availability. */
	final boolean isNetworkAvailable() {
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network.
		return ni != null && ni.isAvailable() && ni.isConnected();
	}

	/**
	 * Reloads our theme.
	 */
	private void restoreThemeSetting() {
		// restore property theme
		ThemeUtils.themeResId = this.getIntent().getIntExtra("propertyTheme",
				PreferenceStore.getIntPreference(context, "propertyTheme", ThemeUtils.themeResId));

		PreferenceStore.setIntPreference(context, "propertyTheme", ThemeUtils.themeResId);
	}

	/**
	 * Pass all extras manually added to the launching intent to the new intent.
	 * 
	 * @param intent The intent to receive extras.
	 */
	protected void forwardExtras(Intent intent) {
		// Copies all extras over.
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
	}

	/**
	 * Creates base load screen environment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must be assigned first, because the preference reads and restoreThemeSetting below
		// use context.
		context = this;

		// retrieving logging state
		Logger.debugEnabled = PreferenceStore.getBooleanPreference(context, "loggingEnabled", false);

		// restoring properties theme
		restoreThemeSetting();

		// IN-ROOM ONLY
		if (GlobalSettings.getInstance().loadFromPreferences(this).inRoom) {
			// Show over the lock screen and turn the screen on
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
							WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}
		// END IN-ROOM ONLY

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// TABLET ONLY
		if (HttpUtility.isTablet(this)) {
			// IN-ROOM ONLY
			if (GlobalSettings.getInstance().loadFromPreferences(context).inRoom) {
				// Set fullscreen
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} else {
				// PHONE ONLY
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// base view
		setContentView(LayoutResources.ice_application_layout);

		loadingProgress = (ProgressBar)findViewById(ResourceIds.loadingprogress);

		// Alarm times in the past are cleared along with their status. An unset time reads as 0,
		// so it is always reset to the same values.
		if (PreferenceStore.getLongPreference(context, "AlarmMSTime1", 0L) < System.currentTimeMillis()) {
			Logger.debug("IceApplication", "Need to clear alarm 1");
			PreferenceStore.setLongPreference(context, "AlarmMSTime1", 0L);
			PreferenceStore.setBooleanPreference(context, "AlarmStatus1", false);
		}

		if (PreferenceStore.getLongPreference(context, "AlarmMSTime2", 0L) < System.currentTimeMillis()) {
			Logger.debug("IceApplication", "Need to clear alarm 2");
			PreferenceStore.setLongPreference(context, "AlarmMSTime2", 0L);
			PreferenceStore.setBooleanPreference(context, "AlarmStatus2", false);
		}

		// The listener is registered before the startup task is posted, so no load event is
		// missed.
		SessionManager.addLoadListener(appEventListener);

		handler = new Handler();

		// Posting defers the startup work until after onCreate returns.
		handler.post(startupTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionManager.removeLoadListener(appEventListener);
	}

	/**
	 * 5 taps show the settings password dialog.
	 */
	public void onHiddenSettingsClick(View v) {
		hiddenTapCount++;
		// Every fifth tap opens the dialog and starts the count again.
		if (hiddenTapCount == 5) {
			hiddenTapCount = 0;

			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Settings");
			alert.setMessage("Enter Password");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			alert.setView(input);

			alert.setPositiveButton("Enter", new PasswordPositiveListener(this, input));
			alert.setNegativeButton("Cancel", new PasswordCancelListener(this));

			AlertDialog passwordDialog = alert.show();
			// Only a button press closes the password dialog. Touching outside it does nothing.
			passwordDialog.setCanceledOnTouchOutside(false);
		}
	}
}
