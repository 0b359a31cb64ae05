/*
 * Stand-in for Google Play services' GoogleCloudMessaging (GCM, 2013 API), under the name the app
 * uses; Maven Central does not serve it. Registration asks the stand-in hotel server for an id:
 * a POST of sender=...&app=... to "gcm/register" under the base URL in the system property
 * gcm.stub.url, whose plain-text answer is the registration id.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class a_2 {
	private static a_2 instance;
	private final Context context;

	private a_2(Context context) {
		this.context = context;
	}

	/**
	 * getInstance(context).
	 */
	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/**
	 * getMessageType(intent): the message_type extra of a received GCM intent, "gcm" for a plain
	 * message, null for any other intent.
	 */
	public String a(Intent intent) {
		if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			return null;
		}
		String type = intent.getStringExtra("message_type");
		return type != null ? type : "gcm";
	}

	/**
	 * register(senderIds): the registration id. Blocks; throws IOException when the server cannot
	 * be reached or gives no id.
	 */
	public String a(String... senderIds) throws IOException {
		String base = System.getProperty("gcm.stub.url");
		if (base == null || base.length() == 0) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		StringBuilder senders = new StringBuilder();
		for (String sender : senderIds) {
			senders.append(senders.length() > 0 ? "," : "").append(sender);
		}
		byte[] body = ("sender=" + URLEncoder.encode(senders.toString(), "UTF-8") + "&app=" + URLEncoder.encode(context.getPackageName(), "UTF-8")).getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "gcm/register").openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("SERVICE_NOT_AVAILABLE: HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			String id = bytes.toString("UTF-8").trim();
			if (id.length() == 0) {
				throw new IOException("SERVICE_NOT_AVAILABLE: no registration id");
			}
			return id;
		} finally {
			connection.disconnect();
		}
	}
}
