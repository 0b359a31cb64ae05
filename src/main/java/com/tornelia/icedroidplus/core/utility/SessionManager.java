/*
 * Holds the guest session in a static instance and coordinates the background tasks that fill it.
 * refresh builds a new instance and starts four thread-pool tasks: languages plus guest user,
 * hotel info, home info and localized text. The first three each set flags and call
 * notifyLoadListeners, which reports to load listeners only when userDataLoaded, configLoaded,
 * languagesLoaded and sessionReady are all set. refreshIfDue, throttled per caller, re-fetches the
 * user, the message bank and MainMenuLoadTask data once the update interval passes or when forced,
 * and notifySessionListeners reports only when authenticated, messagesFetched and sessionDataReady
 * are all true.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.HomeInfo;
import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.global.domain.GuestReservation;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.domain.Message;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.menu.ResultCallback;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;
import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
	
	/**
	 * Null until the first refresh; getInstance returns it as is, and refreshIfDue does nothing
	 * while it is null.
	 */
	static SessionManager instance;
	
	/**
	 * Static, so listeners survive refresh replacing the instance; each list is created on its
	 * first add.
	 */
	private static List loadListeners, sessionListeners;
	
	/**
	 * When set, updateSessionUser fetches guest access for this reservation instead of the plain
	 * guest user; each new instance from refresh starts with it null.
	 */
	public GuestReservation reservation;
	
	public List messageBank, messages;
	
	/**
	 * Maps a refreshIfDue runId to its last run time in epoch milliseconds, for the one-second
	 * throttle.
	 */
	private Map lastRunTimes;
	
	/**
	 * Set by countUncachedMessages each time session listeners are notified.
	 */
	public int unreadCount;
	
	/**
	 * Starts true and is only ever lowered, so one failed step makes listeners receive false for
	 * the rest of this instance's life.
	 */
	boolean success = true;
	
	boolean languagesLoaded, userDataLoaded, sessionDataReady;
	
	boolean authenticated, messagesFetched, sessionReady, configLoaded;
	
	public static SessionManager getInstance() {
		return instance;
	}
	
	private void fetchMessageBank(final Context context) {
		AsyncTask messageThread = new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				JsonBuilder messageBankInput = new JsonBuilder();
				messageBankInput.put("guestId", GuestUserInfo.getInstance().guestUserId);
				messageBankInput.put("languageId", Language.getInstance().currentGuid(context));
				ServerResponse messageBankResponse = HttpUtility.postJsonForResponse(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getUserMessageBank", messageBankInput.toString());
				// A failed message-bank call lowers success, but messagesFetched is still set so
				// session listeners are not left waiting.
				instance.success = instance.success && messageBankResponse.isSuccess();
				if(messageBankResponse.isSuccess()) {
					instance.messageBank = Message.parseList(messageBankResponse.body);
					// When messageTypeGuest is on, guest messages are appended to the same
					// messageBank list; if this second call fails, the bank stays as it was and
					// success is unchanged.
					if(GlobalSettings.getInstance().messageTypeGuest) {
						ServerResponse messageResponse = HttpUtility.postJsonForResponse(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getUserMessages", messageBankInput.toString());
						if(messageResponse.isSuccess()) {
							instance.messageBank.addAll(Message.parseList(messageResponse.body));
						}
					}
				}
				instance.messagesFetched = true;
				// Notifies only if authenticated and sessionDataReady are already set as well.
				instance.notifySessionListeners(context);
				return null;
			}
			
		};
		messageThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static void refresh(final Context context, boolean force) {
		// Without force an existing session is kept and load listeners are re-notified, which
		// reaches them only if all four load flags are set.
		if(instance != null && !force) {
			instance.notifyLoadListeners();
			return;
		}
		// A new instance resets every flag and drops messageBank, reservation and run times. Tasks
		// still running from an earlier refresh write through the static field, so their results
		// land on this new instance.
		instance = new SessionManager();
		
		// A non-tablet device in a room starts with success false, so load listeners get false for
		// this instance.
		if(!HttpUtility.isTablet(context) && GlobalSettings.getInstance().inRoom) {
			instance.success = false;
		}
		
		AsyncTask languageThread = new AsyncTask() {

			@Override
			protected Object doInBackground(Object[] params) {
				Language.getInstance().loadLanguages(context, GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/getLanguages");
				instance.languagesLoaded = true;
				// If the current language is not among the loaded ones, the user is not fetched
				// and load listeners get a failed result for this instance.
				instance.success = instance.success && Language.getInstance().findByGuid(Language.getInstance().currentGuid(context)) != null;
				if(instance.success) {
					GuestUserInfo.getInstance().clear();
					instance.success = instance.success && instance.updateSessionUser(context, Language.getInstance().currentGuid(context));
				}
				// sessionReady is set even on failure, so notifyLoadListeners can still report the
				// false result.
				instance.sessionReady = true;
				instance.notifyLoadListeners();
				return null;
			}
				
			};
		languageThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			AsyncTask hotelInfoThread = new AsyncTask() {
	
					@Override
					protected Object doInBackground(Object[] params) {
						HotelInfo.getInstance().fetchHotelInfo(context);
						instance.configLoaded = true;
						instance.notifyLoadListeners();
						return null;
					}
					
				};
				hotelInfoThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			AsyncTask userMenuThread = new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {
					// Reads the current language guid now, while the language task may still be
					// loading the list in parallel.
					HomeInfo.getInstance().fetchHomeInfo(context, Language.getInstance().currentGuid(context));
					instance.userDataLoaded = true;
					instance.notifyLoadListeners();
					return null;
				}
				
			};
			userMenuThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
			// Sets no flag, so load listeners do not wait for localized text.
			AsyncTask localizationThread = new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {
					LocalizedText.load(context, Language.getInstance().currentGuid(context));
					return null;
				}
				
			};
			localizationThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static void refreshIfDue(final Context context, final boolean force, String runId) {
		// Does nothing until refresh has created an instance.
		if(instance == null)
			return;
		
		
		long currentRunTime = DateTime.now().getMillis();
		// The first call after refresh creates the map and skips the throttle check.
		if(instance.lastRunTimes == null)
			instance.lastRunTimes = new HashMap();
		else {
			// Skip runs from the same caller within one second
			if(instance.lastRunTimes.containsKey(runId)) {
				// For example, with runs at 10000 ms and 10600 ms from the same runId the second
				// returns; a run at 11000 ms goes ahead, since a gap of 1000 is not below 1000.
				if(currentRunTime - (Long) instance.lastRunTimes.get(runId) < 1000) {
					return;
				}
			}
		}
		
		instance.lastRunTimes.put(runId, currentRunTime);
		
		// Forces the full update when there is no guest id yet, messageBank or messages is null,
		// or force is set.
		final boolean runMessageBank = HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().guestUserId) 
				|| instance.messageBank == null || instance.messages == null 
				|| force;
		
		final DateTime currentDate = DateTime.now();
		
		// A missing timestamp defaults to epoch zero, which makes the elapsed time huge so that a
		// first run counts as overdue.
		final DateTime lastShortUpdate = PreferenceStore.hasPreference(context, "lastSessionUpdateShort") ? new DateTime(PreferenceStore.getStringPreference(context, "lastSessionUpdateShort", null)) : new DateTime().withMillis(0);
		final DateTime lastLongUpdate = PreferenceStore.hasPreference(context, "lastSessionUpdateLong") ? new DateTime(PreferenceStore.getStringPreference(context, "lastSessionUpdateLong", null)) : new DateTime().withMillis(0);
		
		// Gives whole seconds since each saved update. The short one is compared back in
		// milliseconds: with an interval of 300000 ms, 299.9 s truncates to 299 s, which is 299000
		// ms, so no update runs yet.
		final long shortDiffSeconds = (currentDate.getMillis() - lastShortUpdate.getMillis()) / 1000;
		final long longDiffSeconds = (currentDate.getMillis() - lastLongUpdate.getMillis()) / 1000;
		
		AsyncTask userThread = new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				if(shortDiffSeconds * 1000 >= GlobalSettings.getInstance().updateIntervalMillis || runMessageBank) {
					// Clearing these flags holds back session notifications until this round's
					// user, messages and data have all reported again.
					instance.authenticated = false;
					instance.messagesFetched = false;
					instance.sessionDataReady = false;
					
					// Kept so that a different guest can be detected after the fetch.
					String oldUserId = GuestUserInfo.getInstance().guestUserId;
					instance.authenticated = instance.updateSessionUser(context, Language.getInstance().currentGuid(context));
					
					// When the guest id changed, clears the old guest's session and, in a room,
					// resets the location, unit, 24-hour and language preferences.
					if(instance.authenticated && oldUserId != null && !oldUserId.equals(GuestUserInfo.getInstance().guestUserId)) {
						GuestUserInfo.getInstance().clearSession();
						if(GlobalSettings.getInstance().inRoom) {
							PreferenceStore.setBooleanPreference(context, "locationEnabled", true);
							PreferenceStore.setBooleanPreference(context, "weatherUnit", true);
							PreferenceStore.setBooleanPreference(context, "distanceUnit", true);
							PreferenceStore.setBooleanPreference(context, "time24Hour", true);
							PreferenceStore.setStringPreference(context, "language", context.getString(StringResources.language_default_guid));
							Language.reset();
						}
					}
					
					// Equivalent to success && authenticated.
					instance.success = !instance.success || !instance.authenticated ? false : true;
					
					// Notifies only if messagesFetched has been set again since it was cleared
					// above; otherwise fetchMessageBank notifies once it finishes.
					instance.notifySessionListeners(context);
					
					instance.fetchMessageBank(context);
					instance.loadUserData(context);
					// The timestamp marks when the work starts, not when it finishes, so the next
					// interval counts from now.
					PreferenceStore.setStringPreference(context, "lastSessionUpdateShort", currentDate.toString());
				} else
					instance.notifySessionListeners(context);
				
				// Records the hourly timestamp; in this class it is read only to compute
				// longDiffSeconds.
				if(longDiffSeconds >= 60*60 || force) {
					PreferenceStore.setStringPreference(context, "lastSessionUpdateLong", currentDate.toString());
				}
				
				return null;
			}
			
		};
		userThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static void addLoadListener(ResultCallback listener) {
		// Background tasks notify the listeners while screens add and remove theirs.
		if(loadListeners == null)
			loadListeners = new CopyOnWriteArrayList();
		
		// Adding the same listener twice keeps one entry, so it is notified once per call.
		if(!loadListeners.contains(listener))
			loadListeners.add(listener);
	}
	
	public static void addSessionListener(StateCallback listener) {
		// Background tasks notify the listeners while screens add and remove theirs.
		if(sessionListeners == null)
			sessionListeners = new CopyOnWriteArrayList();
		
		if(!sessionListeners.contains(listener))
			sessionListeners.add(listener);
	}
	
	private void loadUserData(Context context) {
		AsyncTask mainMenuThread = new MainMenuLoadTask(this, context);
	    mainMenuThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static void removeLoadListener(ResultCallback listener) {
		if(loadListeners != null) {
			loadListeners.remove(listener);
		}
	}
	
	public static void removeSessionListener(StateCallback listener) {
		if(sessionListeners != null) {
			sessionListeners.remove(listener);
		}
	}
	
	/**
	 * Clears the read cache when the user changes, then counts messages whose id has no cache
	 * entry. Requires guestUserId to be non-null, and a null messageBank counts as none.
	 */
	private int countUncachedMessages(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(context.getString(StringResources.messages_read_cache), Context.MODE_PRIVATE);
		String currentUser = prefs.getString("currentUser", null);
		if(currentUser == null || !GuestUserInfo.getInstance().guestUserId.equals(currentUser)) {
			Logger.debug("Session", "Resetting Message Cache");
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.putString("currentUser", GuestUserInfo.getInstance().guestUserId);
			editor.apply();
		}
		int count = 0;
		if(this.messageBank != null) for(Object messageObject : this.messageBank) {
			Message message = (Message) messageObject;
		    if(prefs.getString(message.id, null) == null) {
		    		count++;
		    }
		}
		
		// The count is also kept in unreadCount for readers outside the listener callbacks.
		unreadCount = count;
		return count;
	}
	
	final void notifyLoadListeners() {
		// Returns until all four load flags are set, so tasks that finish early do not notify.
		if(!userDataLoaded || !configLoaded || !languagesLoaded || !sessionReady)
			return;
		
		if(loadListeners == null)
			return;
		Iterator loadListenerIter = loadListeners.iterator();
		while(loadListenerIter.hasNext()) {
			ResultCallback listener = (ResultCallback) loadListenerIter.next();
			listener.onResult(success);
		}
	}
	
	final void notifySessionListeners(Context context) {
		// Returns until the user, message and session-data steps have all reported.
		if(!authenticated || !messagesFetched || !sessionDataReady)
			return;
		
		if(sessionListeners == null)
			return;
		Iterator loadListenerIter = sessionListeners.iterator();
		while(loadListenerIter.hasNext()) {
			StateCallback listener = (StateCallback) loadListenerIter.next();
			// Each listener gets four callbacks in this order. The unread count is recomputed for
			// each listener, and that recount also resets the read cache if the guest has changed.
			listener.onEnabledChanged(instance.success);
			listener.onStateChangedWithCode(instance.success, instance.countUncachedMessages(context));
			listener.onVisibleChanged(instance.success);
			listener.onStateChanged(instance.success);
		}
	}
	
	public boolean updateSessionUser(Context context, String languageId) {
		boolean hasUser = false;
		// A reservation selects the guest-access lookup; both calls fill GuestUserInfo, which is
		// read below.
		if(reservation != null) {
			GuestUserService.fetchGuestAccess(reservation, GlobalSettings.getInstance().icsUrl, languageId);
		} else
			GuestUserService.fetchGuestUser(languageId);
		Logger.debug("Session", "user: " + GuestUserInfo.getInstance().guestUserId);
		Logger.debug("Session", "name: " + GuestUserInfo.getInstance().guestName);
		Logger.debug("Session", "error: " + GuestUserInfo.getInstance().errorMessage);
		if(!HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().guestUserId)) {
			SharedPreferences prefs = context.getSharedPreferences(context.getString(StringResources.messages_read_cache), Context.MODE_PRIVATE);
			String currentUser = prefs.getString("currentUser", null);
			// The read cache is wiped when it belongs to a different guest, so another guest's
			// read marks are dropped.
			if(currentUser == null || !GuestUserInfo.getInstance().guestUserId.equals(currentUser)) {
				Logger.debug("Session", "Resetting Message Cache");
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.putString("currentUser", GuestUserInfo.getInstance().guestUserId);
				editor.apply();
			}
			hasUser = true;
		}
		
		// True only when a non-empty guest id comes back; on error it stays false, and
		// errorMessage is only logged.
		return hasUser;
	}
}
