/*
 * Stand-in for the hotel's ICS server (ASP.NET asmx web services at icsUrl + "Service.asmx/Method"),
 * for the remote settings file the app starts from, and for the GCM service's registration. A small
 * HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers from the hotel's data
 * (stubs/data/hotel.json, read at start) and the request, and keeps in memory what the app sends.
 *
 * Standalone:  java -cp target/classes:<android-all jar> stubs.server.HotelServer [port] [data file]
 * (the JSON library is org.json, from android-all). The settings file is then at
 * http://127.0.0.1:<port>/settings.json; query parameters override its settings, e.g.
 * /settings.json?venue=inroom&sid=room-0815.
 *
 * JSON methods answer ASP.NET style: {"d": ...} with HTTP 200, or HTTP 500 with
 * {"Message": ..., "StackTrace": "", "ExceptionType": ...}. An endpoint is one line in a register
 * method (see StartEndpoints): server.json("Service.asmx/Method", request -> answer).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HotelServer {
	public static final String DEFAULT_DATA = "stubs/data/hotel.json";

	/** Computes the answer to one request. */
	public interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	/** An ASP.NET exception: the caller gets HTTP 500. */
	public static class Fault extends RuntimeException {
		final String type;

		public Fault(String type, String message) {
			super(message);
			this.type = type;
		}
	}

	private static class Route {
		final String contentType;
		final boolean aspNetJson;
		final Endpoint endpoint;

		Route(String contentType, boolean aspNetJson, Endpoint endpoint) {
			this.contentType = contentType;
			this.aspNetJson = aspNetJson;
			this.endpoint = endpoint;
		}
	}

	public final Hotel hotel;
	private final File dataDir;
	private final File www;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, List<String>> received = Collections.synchronizedMap(new HashMap<String, List<String>>());
	private HttpServer http;
	private ExecutorService executor;
	boolean verbose;

	public HotelServer(File dataFile) throws Exception {
		hotel = new Hotel(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
		dataDir = dataFile.getAbsoluteFile().getParentFile();
		www = new File(dataDir, "www");
		StartEndpoints.register(this);
		AccountEndpoints.register(this);
		FlightEndpoints.register(this);
		MapEndpoints.register(this);
		PushEndpoints.register(this);
		InfoEndpoints.register(this);
		PrintPostcardEndpoints.register(this);
		DashboardEndpoints.register(this);
		RequestEndpoints.register(this);
		MenuEndpoints.register(this);
		StoreEndpoints.register(this);
		RoomControlsEndpoints.register(this);
		RoomKeyEndpoints.register(this);
	}

	public HotelServer() throws Exception {
		this(new File(DEFAULT_DATA));
	}

	/** Another data file beside the hotel's, e.g. data("store") reads store.json there. */
	public JSONObject data(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()), StandardCharsets.UTF_8));
	}

	/** A JSON method: the answer (a JSONObject, JSONArray, String, number, boolean or JSONObject.NULL) goes out as {"d": answer}. */
	public void json(String path, Endpoint endpoint) {
		routes.put(path.toLowerCase(Locale.ROOT), new Route("application/json; charset=utf-8", true, endpoint));
	}

	/** An XML method: the answer is the XML text. */
	public void xml(String path, Endpoint endpoint) {
		routes.put(path.toLowerCase(Locale.ROOT), new Route("text/xml; charset=utf-8", false, endpoint));
	}

	/** A plain text answer. */
	public void plain(String path, Endpoint endpoint) {
		routes.put(path.toLowerCase(Locale.ROOT), new Route("text/plain; charset=utf-8", false, endpoint));
	}

	/** Starts on 127.0.0.1 at port (0: any free one) and gives the port. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "hotel-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
		hotel.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** e.g. "http://127.0.0.1:8080" */
	public String baseUrl() {
		return hotel.baseUrl;
	}

	public String settingsUrl() {
		return hotel.baseUrl + "/settings.json";
	}

	/** The bodies the app has sent to a path (e.g. "QA.asmx/ActivityAccess"), oldest first. */
	public List<String> received(String path) {
		List<String> bodies = received.get(path.toLowerCase(Locale.ROOT));
		return bodies == null ? new ArrayList<String>() : new ArrayList<String>(bodies);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
		String key = path.toLowerCase(Locale.ROOT);
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
				exchange.getRequestHeaders().getFirst("Content-Type"), body);
		int status = 200;
		String contentType;
		byte[] reply;
		Route route = routes.get(key);
		try {
			if (route != null) {
				received.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<String>())).add(body);
				contentType = route.contentType;
				Object answer = route.endpoint.answer(request);
				reply = (route.aspNetJson ? new JSONObject().put("d", answer == null ? JSONObject.NULL : answer).toString() : String.valueOf(answer)).getBytes(StandardCharsets.UTF_8);
			} else if (key.equals("settings.json")) {
				contentType = "application/json; charset=utf-8";
				reply = settings(request).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				File file = staticFile(path);
				if (file == null) {
					status = 404;
					contentType = "text/plain; charset=utf-8";
					reply = ("Not found: /" + path).getBytes(StandardCharsets.UTF_8);
				} else {
					contentType = contentType(file.getName());
					reply = Files.readAllBytes(file.toPath());
				}
			}
		} catch (Exception e) {
			status = 500;
			contentType = "application/json; charset=utf-8";
			String type = e instanceof Fault ? ((Fault) e).type : e.getClass().getName();
			try {
				reply = new JSONObject().put("Message", String.valueOf(e.getMessage())).put("StackTrace", "").put("ExceptionType", type).toString().getBytes(StandardCharsets.UTF_8);
			} catch (Exception ignored) {
				reply = new byte[0];
			}
		}
		if (verbose) System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** The remote settings: the data's settings, with ics_url and feeds_url pointing here and the query's overrides. */
	private JSONObject settings(Request request) throws Exception {
		JSONObject settings = new JSONObject(hotel.data.getJSONObject("settings").toString());
		settings.put("ics_url", hotel.baseUrl + "/");
		settings.put("feeds_url", hotel.baseUrl + "/");
		settings.put("room_controls_server", hotel.url(settings.getString("room_controls_server")));
		for (String name : request.fieldNames()) settings.put(name, request.field(name));
		for (String name : new String[] {"directions_url", "mdm_server", "printeron_url"}) settings.put(name, hotel.url(settings.optString(name)));
		return settings;
	}

	/** A file under www/; an image URL "/images/name_size.png" falls back to "/images/name.png". */
	private File staticFile(String path) {
		if (path.contains("..")) return null;
		File file = new File(www, path);
		if (!file.isFile() && path.startsWith("images/")) file = new File(www, path.replaceFirst("_(original|x_large|large|medium|small)\\.png$", ".png"));
		return file.isFile() ? file : null;
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".html")) return "text/html; charset=utf-8";
		if (name.endsWith(".json")) return "application/json; charset=utf-8";
		if (name.endsWith(".mp3")) return "audio/mpeg";
		return "application/octet-stream";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HotelServer server = new HotelServer(new File(args.length > 1 ? args[1] : DEFAULT_DATA));
		server.verbose = true;
		server.start(port);
		System.out.println("Hotel stand-in at " + server.baseUrl() + "/, settings at " + server.settingsUrl());
		Thread.currentThread().join();
	}
}
