/*
 * Stand-in for the client of the real-time (socket.io-style) library behind the room-controls
 * subscription (realtime.client), which no registry serves. It talks to the room-controls server at
 * its URL over plain HTTP:
 *   POST url/connect                          -> {"session": id}
 *   GET  url/poll?session=id   (long poll)    -> [message, ...]
 *   POST url/emit?session=id   body message   -> [message, ...] the server's answer to it
 *   POST url/disconnect?session=id
 * A message is {"channel": name, "args": [argument, ...]}; the server ends a session with a message
 * on "disconnect". The listener gets the events and the messages (the answer to an emit before emit
 * returns, the others on the client's own thread).
 */
package realtime.client;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Client {
	private final String url;
	private final ClientListener listener;
	/** the server's id of this connection; null until connected */
	private volatile String session;
	private volatile boolean closed;

	public Client(String url, ClientListener listener) {
		this.url = url.endsWith("/") ? url : url + "/";
		this.listener = listener;
	}

	/** Connects on a thread of its own, which then hands the server's messages to the listener until the connection ends. */
	public void connect() {
		Thread thread = new Thread(this::run, "realtime-client");
		thread.setDaemon(true);
		thread.start();
	}

	private void run() {
		String id;
		try {
			id = new JSONObject(request("POST", "connect", "")).getString("session");
		} catch (Exception e) {
			listener.onConnectionError(new ConnectionException(e));
			return;
		}
		session = id;
		if (closed) {
			disconnect();
			return;
		}
		listener.onConnected();
		try {
			while (!closed && dispatch(request("GET", "poll?session=" + id, null))) {
				// each answer is handed on as it comes
			}
		} catch (Exception e) {
			if (!closed) {
				closed = true;
				listener.onConnectionError(new ConnectionException(e));
				return;
			}
		}
		closed = true;
		listener.onDisconnected();
	}

	/** Sends a message on a channel; the server's answer goes to the listener before this returns, a failure as a connection error. */
	public void emit(String channel, Object... args) {
		String id = session;
		try {
			if (id == null || closed) throw new IOException("not connected");
			dispatch(request("POST", "emit?session=" + id, new JSONObject().put("channel", channel).put("args", new JSONArray(Arrays.asList(args))).toString()));
		} catch (Exception e) {
			listener.onConnectionError(new ConnectionException(e));
		}
	}

	/** Ends the connection; the client's thread then tells the listener it is disconnected. */
	public void disconnect() {
		closed = true;
		String id = session;
		if (id != null) {
			try {
				request("POST", "disconnect?session=" + id, "");
			} catch (Exception ignored) {
				// the server drops the session by itself
			}
		}
	}

	/** Hands the messages to the listener; false once the server has ended the session. */
	private boolean dispatch(String answer) throws Exception {
		JSONArray messages = new JSONArray(answer);
		for (int i = 0; i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			if (message.getString("channel").equals("disconnect")) return false;
			JSONArray args = message.optJSONArray("args");
			Object[] parameters = new Object[args == null ? 0 : args.length()];
			for (int j = 0; j < parameters.length; j++) parameters[j] = args.get(j);
			listener.onMessage(message.getString("channel"), new MessageEvent(), parameters);
		}
		return true;
	}

	/** The answer's text. */
	private String request(String method, String path, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		if (status != 200) throw new IOException("HTTP " + status + " from " + url + path);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}
