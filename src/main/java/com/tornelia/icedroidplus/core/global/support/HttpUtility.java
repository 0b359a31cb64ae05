package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemProperties;
import android.util.DisplayMetrics;

import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.utility.ResponseXmlHandler;

import org.apache.http.HttpEntity;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

/**
 * Calls to the hotel's web services (ASP.NET asmx) and small device checks. The network calls
 * block, so callers run them off the main thread; none of them throws.
 */
public class HttpUtility {
	private static final String JSON_TYPE = "application/json; charset=utf-8";
	private static final String XML_TYPE = "text/xml; charset=utf-8";
	// ASP.NET dates: "/Date(1420070400000)/", optionally with an offset as in "/Date(1420070400000+0400)/".
	private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:([+-]\\d{2})(\\d{2}))?\\)/");

	/**
	 * Posts json (a GET when json is null) and returns the reply, taken out of ASP.NET's {"d": ...}
	 * envelope, or null on any failure.
	 */
	public static String postJson(String url, String json) {
		ServerResponse response = postJsonForResponse(url, json);
		return response.isSuccess() ? response.body : null;
	}

	/**
	 * Like postJson, but never null: a failure is marked on the response.
	 */
	public static ServerResponse postJsonForResponse(String url, String json) {
		return call(url, json, JSON_TYPE, json == null ? "GET" : "POST", true);
	}

	/**
	 * Fetches a file such as the remote settings.
	 */
	public static ServerResponse fetchResponse(String url) {
		return call(url, null, null, "GET", true);
	}

	public static String sendRequest(String url, String data, String method) {
		ServerResponse response = call(url, data, JSON_TYPE, method, true);
		return response.isSuccess() ? response.body : null;
	}

	/**
	 * Returns the raw reply, or null on failure.
	 */
	public static String httpCall(String url, String data, String contentType, String method) {
		ServerResponse response = call(url, data, contentType, method, false);
		return response.isSuccess() ? response.body : null;
	}

	/**
	 * With returnStatusCode the HTTP status comes back as text ("200"), otherwise the raw reply.
	 * Null when no answer came.
	 */
	public static String executeRequest(String url, String data, String contentType, String method, Boolean returnStatusCode) {
		ServerResponse response = call(url, data, contentType, method, false);
		if (returnStatusCode.booleanValue()) return response.statusCode == 0 ? null : String.valueOf(response.statusCode);
		return response.isSuccess() ? response.body : null;
	}

	/**
	 * Posts an XML request (ResRequestBuilder) and returns the raw reply.
	 */
	public static ServerResponse postXmlForResponse(String url, String xml) {
		return call(url, xml, XML_TYPE, "POST", false);
	}

	/**
	 * Posts an XML request and reads the reply with ResponseXmlHandler; a failed call gives a
	 * handler that reports no success.
	 */
	public static ResponseXmlHandler postXmlForResult(String url, String xml) {
		ServerResponse response = postXmlForResponse(url, xml);
		if (response.isSuccess()) {
			try {
				ResponseXmlHandler handler = new ResponseXmlHandler();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.newSAXParser().parse(new InputSource(new StringReader(response.body)), handler);
				return handler;
			} catch (Exception e) {
				Logger.error("HttpUtility", "unreadable reply from " + url + ": " + e);
			}
		}
		return new ResponseXmlHandler();
	}

	/**
	 * Opens a POST carrying entity (e.g. a multipart form). The caller reads the reply.
	 */
	public static HttpURLConnection openMultipartConnection(String url, HttpEntity entity) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
		OutputStream out = connection.getOutputStream();
		entity.writeTo(out);
		out.close();
		return connection;
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) bytes.write(buffer, 0, n);
		in.close();
		return bytes.toString("UTF-8");
	}

	/**
	 * One request, tried again on a connection failure up to GlobalSettings.webServiceRetries
	 * times. A non-2xx status or an empty reply is a failure.
	 */
	private static ServerResponse call(String url, String data, String contentType, String method, boolean unwrap) {
		ServerResponse response = new ServerResponse();
		int attempts = Math.max(1, GlobalSettings.getInstance().webServiceRetries);
		for (int attempt = 1; attempt <= attempts; attempt++) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod(method);
				if (contentType != null) connection.setRequestProperty("Content-Type", contentType);
				if (data != null && !method.equals("GET")) {
					byte[] body = data.getBytes("UTF-8");
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(body.length);
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
				response.statusCode = connection.getResponseCode();
				response.readHeaders(connection);
				boolean ok = response.statusCode >= 200 && response.statusCode < 300;
				InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
				String text = in == null ? "" : readStream(in);
				Logger.debug("HttpUtility", url + " -> " + response.statusCode);
				if (!ok) {
					response.body = text;
					response.setError("HTTP " + response.statusCode + " from " + url);
				} else {
					response.body = unwrap ? unwrap(text) : text;
					if (isEmptyResponse(response.body)) response.setError("empty reply from " + url);
				}
				return response;
			} catch (IOException e) {
				Logger.error("HttpUtility", url + " (attempt " + attempt + "): " + e);
				response.setError(String.valueOf(e.getMessage()));
			} catch (RuntimeException e) {
				// e.g. a malformed URL or a null one
				Logger.error("HttpUtility", url + ": " + e);
				response.setError(String.valueOf(e.getMessage()));
				return response;
			} finally {
				if (connection != null) connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * A JSON object whose only key is "d" gives its value: a string as is, null as null, anything
	 * else as JSON text. Any other text comes back unchanged.
	 */
	private static String unwrap(String text) {
		if (!text.trim().startsWith("{")) return text;
		try {
			JSONObject json = new JSONObject(text);
			if (json.length() != 1 || !json.has("d")) return text;
			Object value = json.get("d");
			return value == JSONObject.NULL ? null : value.toString();
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * Reads "/Date(ms)/" (with an optional +hhmm offset); null or anything else gives null.
	 */
	public static DateTime parseJsonDate(String s) {
		if (s == null) return null;
		Matcher m = JSON_DATE.matcher(s.trim());
		if (!m.matches()) return null;
		long millis = Long.parseLong(m.group(1));
		if (m.group(2) == null) return new DateTime(millis);
		int offsetMinutes = Integer.parseInt(m.group(2).substring(1)) * 60 + Integer.parseInt(m.group(3));
		if (m.group(2).startsWith("-")) offsetMinutes = -offsetMinutes;
		return new DateTime(millis, DateTimeZone.forOffsetMillis(offsetMinutes * 60000));
	}

	/**
	 * True for null, blank text and a JSON "null".
	 */
	public static boolean isEmptyResponse(String s) {
		return s == null || s.trim().length() == 0 || s.equals("null");
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * True when s reads as an int.
	 */
	public static boolean isNumeric(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A tablet is at least 600dp wide in its shortest direction.
	 */
	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isNexus7() {
		return "Nexus 7".equals(Build.MODEL);
	}

	public static boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * The Nexus 7's density for the tablet layout.
	 */
	public static String getLowDensity() {
		return String.valueOf(DisplayMetrics.DENSITY_TV);
	}

	/**
	 * The Nexus 7's own density.
	 */
	public static String getHighDensity() {
		return String.valueOf(DisplayMetrics.DENSITY_XHIGH);
	}

	/**
	 * A system property, "" when unset.
	 */
	public static String getBuildProp(String key) {
		return SystemProperties.get(key, "");
	}

	/**
	 * Writes key=value into /system/build.prop through a root shell, off the calling thread. It
	 * takes effect at the next boot.
	 */
	public static void writeBuildPropAsync(final String key, final String value) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				Process p = null;
				try {
					p = Runtime.getRuntime().exec("su");
					DataOutputStream os = new DataOutputStream(p.getOutputStream());
					os.writeBytes("mount -o rw,remount /system\n");
					os.writeBytes("sed -i '/^" + key + "=/d' /system/build.prop\n");
					os.writeBytes("echo '" + key + "=" + value + "' >> /system/build.prop\n");
					os.writeBytes("mount -o ro,remount /system\n");
					os.writeBytes("exit\n");
					os.flush();
					p.waitFor();
				} catch (Exception e) {
					Logger.error("HttpUtility", "could not write " + key + ": " + e);
				} finally {
					if (p != null) p.destroy();
				}
			}
		});
	}

	public static boolean isPackageInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
