/*
 * Part of the stand-in hotel server (see HotelServer): RoomKeyService.asmx, the mobile room key.
 * A phone is registered for the guest whose telephone (digits only) and e-mail it gives (AddDevice);
 * the server "sends" a one-time code, kept in the outbox (GET /outbox gives what was sent, as an SMS
 * gateway's log would); ConfirmDevice with that code hands out a token; GetRoomInformation,
 * OpenDoor and RemoveDevice take the phone and its token. The door lock is a device of its own: the
 * key is a short WAV made here for the device and room, given only during the guest's stay.
 * Answers: {Status, Message} (0 success, 1 error), ConfirmDevice adds Token ("" when refused),
 * GetRoomInformation adds RoomNumber, HotelMessage, RoomMessage, CheckIn, CheckOut
 * ("yyyy-MM-dd HH:mm:ss", hotel time), OpenDoor adds type and data (the bytes, 0..255).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RoomKeyEndpoints {
	private static final DateTimeFormatter STAY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final Hotel hotel;
	private final SecureRandom random = new SecureRandom();
	/** phone -> {code, guest id} waiting for ConfirmDevice */
	private final Map<String, JSONObject> pending = Collections.synchronizedMap(new HashMap<String, JSONObject>());
	/** token -> {phone, guest id} of the confirmed devices */
	private final Map<String, JSONObject> devices = Collections.synchronizedMap(new HashMap<String, JSONObject>());
	/** the codes sent: {to, email, text} */
	private final List<JSONObject> outbox = Collections.synchronizedList(new ArrayList<JSONObject>());

	private RoomKeyEndpoints(Hotel hotel) {
		this.hotel = hotel;
	}

	static void register(HotelServer server) {
		final RoomKeyEndpoints key = new RoomKeyEndpoints(server.hotel);
		final Hotel hotel = server.hotel;

		server.plain("outbox", r -> new JSONArray(key.outbox).toString());

		// The guest is found by telephone and e-mail together; a new code replaces an older one.
		server.json("RoomKeyService.asmx/AddDevice", r -> {
			String phone = digits(r.string("phoneNumber"));
			JSONObject guest = null;
			JSONArray guests = hotel.data.getJSONArray("guests");
			for (int i = 0; i < guests.length(); i++)
				if (!phone.isEmpty() && digits(guests.getJSONObject(i).getString("Telephone")).equals(phone)
						&& guests.getJSONObject(i).getString("Email").equalsIgnoreCase(r.string("email").trim())) guest = guests.getJSONObject(i);
			if (guest == null) return answer(1, hotel.data.getJSONObject("roomKey").getString("noGuestText"));
			String code = String.format("%06d", key.random.nextInt(1000000));
			key.pending.put(phone, new JSONObject().put("code", code).put("guest", guest.getString("GuestUserId")));
			key.outbox.add(new JSONObject().put("to", phone).put("email", guest.getString("Email"))
					.put("text", String.format(hotel.data.getJSONObject("roomKey").getString("codeText"), hotel.data.getJSONObject("hotel").getString("HotelName"), code)));
			return answer(0, "");
		});

		// The code is good once; a wrong one leaves it waiting.
		server.json("RoomKeyService.asmx/ConfirmDevice", r -> {
			String phone = digits(r.string("phoneNumber"));
			JSONObject waiting = key.pending.get(phone);
			if (waiting == null || !waiting.getString("code").equals(r.string("code").trim()))
				return answer(1, hotel.data.getJSONObject("roomKey").getString("wrongCodeText")).put("Token", "");
			key.pending.remove(phone);
			String token = UUID.randomUUID().toString().replace("-", "");
			key.devices.put(token, new JSONObject().put("phone", phone).put("guest", waiting.getString("guest")));
			return answer(0, "").put("Token", token);
		});

		server.json("RoomKeyService.asmx/GetRoomInformation", r -> {
			JSONObject guest = key.guest(r);
			if (guest == null) return answer(1, hotel.data.getJSONObject("roomKey").getString("notRegisteredText")).put("RoomNumber", -1);
			JSONObject language = hotel.language(hotel.data.getString("defaultLanguage"));
			String room = guest.getString("RoomNo");
			return answer(0, "").put("RoomNumber", room.matches("\\d+") ? Integer.parseInt(room) : -1)
					.put("HotelMessage", hotel.text(hotel.data.getJSONObject("roomKey").get("HotelMessage"), language))
					.put("RoomMessage", hotel.text(hotel.data.getJSONObject("roomKey").get("RoomMessage"), language))
					.put("CheckIn", STAY.format(checkIn(hotel, guest))).put("CheckOut", STAY.format(checkOut(hotel, guest)));
		});

		// The key opens the door only during the stay.
		server.json("RoomKeyService.asmx/OpenDoor", r -> {
			JSONObject guest = key.guest(r);
			if (guest == null) return answer(1, hotel.data.getJSONObject("roomKey").getString("notRegisteredText"));
			LocalDateTime now = LocalDateTime.now(hotel.zone);
			if (now.isBefore(checkIn(hotel, guest)) || now.isAfter(checkOut(hotel, guest)) || !guest.getString("RoomNo").matches("\\d+"))
				return answer(1, hotel.data.getJSONObject("roomKey").getString("noStayText"));
			JSONArray data = new JSONArray();
			for (byte b : keySound(guest.getString("RoomNo"), r.string("token"))) data.put(b & 0xff);
			return answer(0, "").put("type", "audio/wav").put("data", data);
		});

		server.json("RoomKeyService.asmx/RemoveDevice", r -> {
			if (key.guest(r) == null) return answer(1, hotel.data.getJSONObject("roomKey").getString("notRegisteredText"));
			key.devices.remove(r.string("token"));
			return answer(0, "");
		});
	}

	/** The guest of the device with this phone and token, or null. */
	private JSONObject guest(Request r) throws JSONException {
		JSONObject device = devices.get(r.string("token"));
		if (device == null || !device.getString("phone").equals(digits(r.string("phoneNumber")))) return null;
		return hotel.guestBy("GuestUserId", device.getString("guest"));
	}

	private static LocalDateTime checkIn(Hotel hotel, JSONObject guest) throws JSONException {
		return hotel.day(guest.getInt("checkinDays"), 14);
	}

	private static LocalDateTime checkOut(Hotel hotel, JSONObject guest) throws JSONException {
		return hotel.day(guest.getInt("checkoutDays"), 12);
	}

	private static JSONObject answer(int status, String message) throws JSONException {
		return new JSONObject().put("Status", status).put("Message", message);
	}

	private static String digits(String text) {
		return text.replaceAll("\\D", "");
	}

	/**
	 * The placeholder key: 8 kHz 8-bit mono WAV, a 120 ms tone for each digit of the room, then two
	 * from the token, so each device and room has its own sound.
	 */
	static byte[] keySound(String room, String token) {
		String digits = room + Integer.toString(Math.abs(token.hashCode() % 100) + 100).substring(1);
		int rate = 8000, perTone = rate * 12 / 100;
		byte[] pcm = new byte[digits.length() * perTone];
		for (int d = 0; d < digits.length(); d++) {
			double frequency = 700 + 150 * (digits.charAt(d) - '0');
			for (int i = 0; i < perTone; i++)
				pcm[d * perTone + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / rate));
		}
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		wav.writeBytes("RIFF".getBytes());
		writeInt(wav, 36 + pcm.length, 4);
		wav.writeBytes("WAVEfmt ".getBytes());
		writeInt(wav, 16, 4);
		writeInt(wav, 1, 2); // PCM
		writeInt(wav, 1, 2); // mono
		writeInt(wav, rate, 4);
		writeInt(wav, rate, 4); // bytes per second
		writeInt(wav, 1, 2); // block size
		writeInt(wav, 8, 2); // bits per sample
		wav.writeBytes("data".getBytes());
		writeInt(wav, pcm.length, 4);
		wav.writeBytes(pcm);
		return wav.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
	}
}
