package com.tornelia.icedroidplus.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornelia.icedroidplus.activities.IceLauncherActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.SessionManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
		freshProcess();
		if (Boolean.getBoolean("start.log")) {
			ShadowLog.stream = System.out;
			PreferenceStore.setBooleanPreference(app, "loggingEnabled", true);
		}
		server = new HotelServer();
		server.start(0);
		// The GCM stand-in asks the hotel server for registration ids.
		System.setProperty("gcm.stub.url", server.baseUrl());
	}

	/**
	 * Robolectric keeps one class loader for all the tests of a run, so the app's static state (its
	 * singletons and listener lists) would outlive the test that made it. A new process starts
	 * without it: each static field that holds an app object is cleared, each static collection
	 * emptied.
	 */
	private static void freshProcess() throws Exception {
		Path classes = Paths.get("target/classes");
		List<Path> files;
		try (Stream<Path> walk = Files.walk(classes.resolve("com/tornelia"))) {
			files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path file : files) {
			String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
			Class<?> type = Class.forName(name, false, AppHost.class.getClassLoader());
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) && !Collection.class.isAssignableFrom(field.getType()) && !Map.class.isAssignableFrom(field.getType())) continue;
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Collection) {
					((Collection<?>) value).clear();
				} else if (value instanceof Map) {
					((Map<?, ?>) value).clear();
				} else if (value != null && value.getClass().getName().startsWith("com.tornelia.") && !Modifier.isFinal(modifiers)) {
					field.set(null, null);
				}
			}
		}
	}

	/** Taps the launcher icon with the settings file, whose query overrides the served settings. */
	public AppHost launch(String settingsQuery) {
		String url = server.settingsUrl() + (settingsQuery == null ? "" : "?" + settingsQuery);
		// A device set up by staff also keeps the URL as the setting that GlobalSettingsIceActivity
		// writes, which the app's own restarts (no launch extra) read.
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

	/** Runs the app until the condition holds (e.g. a list has arrived), or fails after the timeout. */
	public void until(java.util.function.BooleanSupplier condition, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMillis + " ms; last screen: " + current);
			step();
		}
	}

	/**
	 * Runs the main looper until the app asks for an activity, and gives that intent back without
	 * starting it (a screen of another part, or an outside app's); null if none within the timeout.
	 */
	public Intent nextIntent(long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) return next;
		}
		return null;
	}

	/**
	 * Starts the services the app has asked for since the last call, as the device would (Robolectric
	 * starts none by itself); an IntentService also does its work. Gives the services started.
	 */
	@SuppressWarnings("unchecked")
	public List<Service> startServices() throws Exception {
		List<Service> started = new java.util.ArrayList<Service>();
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(type)) {
				started.add(Robolectric.buildIntentService((Class<? extends IntentService>) type, next).create().handleIntent().get());
			} else {
				started.add(Robolectric.buildService(type, next).create().startCommand(0, 1).get());
			}
		}
		return started;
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
		// A session or localization load of this test that is still running reaches the app's
		// shared instances and listener lists, which by then would be the next test's.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream().anyMatch(trace -> Arrays.stream(trace).anyMatch(frame -> frame.getClassName().startsWith(SessionManager.class.getName()) || frame.getClassName().equals(LocalizedText.class.getName()))))
				Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
