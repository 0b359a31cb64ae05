package com.tornelia.icedroidplus.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornelia.icedroidplus.activities.IceLauncherActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.HotelServer;

/**
 * The host's part of a start: launches IceLauncherActivity with the code's own launch extra
 * propertyRemoteSettings pointing at the stand-in server's settings file, starts each activity the
 * app asks for (Robolectric starts none by itself), and runs the main looper and the background
 * tasks until a screen shows.
 */
public class AppHost {
	public final HotelServer server;
	public final Application app = RuntimeEnvironment.getApplication();
	/** The activity started last. */
	public Activity current;

	public AppHost() throws Exception {
		if (Boolean.getBoolean("start.log")) {
			ShadowLog.stream = System.out;
			PreferenceStore.setBooleanPreference(app, "loggingEnabled", true);
		}
		server = new HotelServer();
		server.start(0);
	}

	/** Taps the launcher icon with the settings file, whose query overrides the served settings. */
	public AppHost launch(String settingsQuery) {
		String url = server.settingsUrl() + (settingsQuery == null ? "" : "?" + settingsQuery);
		// IceLauncherActivity hands no extras on to the load screen, so the URL is also stored as the
		// staff setting that GlobalSettingsIceActivity writes.
		PreferenceStore.setStringPreference(app, "remoteSettingsURL", url);
		Intent intent = new Intent(app, IceLauncherActivity.class).putExtra("propertyRemoteSettings", url);
		current = Robolectric.buildActivity(IceLauncherActivity.class, intent).setup().get();
		return this;
	}

	/** Runs the app until an activity of the given class is started, or fails after the timeout. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T runUntil(Class<T> screen, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			step();
			if (screen.isInstance(current)) {
				settle();
				return (T) current;
			}
		}
		throw new AssertionError("no " + screen.getSimpleName() + " within " + timeoutMillis + " ms; last screen: " + current);
	}

	/** Lets background tasks and posted work finish for a short while. */
	public void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			step();
		}
	}

	/** One turn: the main looper's due work, a little clock time, and any activity asked for. */
	@SuppressWarnings("unchecked")
	public void step() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(20);
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			current = Robolectric.buildActivity(type, next).setup().get();
		}
	}

	/** The texts shown on the current screen, in layout order. */
	public void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	public void stop() {
		server.stop();
	}
}
