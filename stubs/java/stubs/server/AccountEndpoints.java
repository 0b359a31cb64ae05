/*
 * Part of the stand-in hotel server (see HotelServer): the guest's account (WSMyAccount.asmx) and
 * the hotel's settings (WSSystemFunction.asmx/GetSettingValueByKey). The folio lists the charges of
 * stubs/data/account.json and the store orders taken since the start (Hotel.orders); an express
 * check-out request goes into the guest's order history (Hotel.placed) and the comment cards sent
 * are kept in memory. Data: stubs/data/account.json.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountEndpoints {
	/** A folio charge's due date and time, as the app reads them ("MM.dd.yy h:mm a"). */
	private static final DateTimeFormatter DUE_DATE = DateTimeFormatter.ofPattern("MM.dd.yy", Locale.US);
	private static final DateTimeFormatter DUE_TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
	private static final Pattern ANSWER = Pattern.compile("<item><CommentItemId>([^<]*)</CommentItemId><CommentAnswer>([^<]*)</CommentAnswer></item>");
	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("account");
		// Comment cards taken, oldest first: GuestID, languageId, answers {QuestionId: answer}, time.
		final List<JSONObject> commentCards = Collections.synchronizedList(new ArrayList<JSONObject>());

		// A setting the hotel has not set is an empty string.
		server.json("WSSystemFunction.asmx/GetSettingValueByKey", r -> data.getJSONObject("settings").optString(r.string("key"), ""));

		server.json("WSMyAccount.asmx/GetFolioCharge", r -> {
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("guestId"));
			if (guest == null) throw new HotelServer.Fault("System.ArgumentException", "Unknown guest: " + r.string("guestId"));
			JSONObject language = hotel.language(hotel.data.getString("defaultLanguage"));
			String id = guest.getString("GuestUserId");
			JSONArray charges = new JSONArray();
			JSONArray posted = data.getJSONObject("folio").optJSONArray(id);
			for (int i = 0; posted != null && i < posted.length(); i++) {
				JSONObject c = posted.getJSONObject(i);
				LocalDateTime due = hotel.day(c.getInt("dueDays"), 0);
				charges.put(charge(id, c.getString("SchedulerID"), c.getString("OrderID"), hotel.text(c.get("Type"), language), c.getString("Description"),
						DUE_DATE.format(due), c.getString("DueTime"), c.getString("ServiceFee"), c.getString("Tax"), c.getString("Gratuity"), c.getString("Price")));
			}
			synchronized (hotel.orders) {
				for (JSONObject o : hotel.orders) {
					if (!id.equals(o.optString("GuestId"))) continue;
					LocalDateTime at = LocalDateTime.parse(o.getString("Posted"));
					StringBuilder text = new StringBuilder();
					JSONArray items = o.getJSONArray("Items");
					for (int i = 0; i < items.length(); i++)
						text.append(items.getJSONObject(i).getString("ItemName")).append(" x").append(items.getJSONObject(i).getInt("ItemNum")).append(' ');
					text.append(money(o.optString("ItemsSubTotal"))).append(" Gratuity ").append(money(o.optString("Gratuity")))
							.append(" Delivery Fee ").append(money(o.optString("DeliveryFee"))).append(" Tax ").append(money(o.optString("Tax")))
							.append(" Total Price ").append(money(o.optString("TotalPrice")));
					charges.put(charge(id, "", o.getString("OrderId"), o.getString("StoreTitle"), text.toString(), DUE_DATE.format(at), DUE_TIME.format(at),
							money(o.optString("DeliveryFee")), money(o.optString("Tax")), money(o.optString("Gratuity")), money(o.optString("TotalPrice"))));
				}
			}
			return charges;
		});

		// Taken for a known guest in the room, with an e-mail address when the hotel asks for one.
		server.xml("WSMyAccount.asmx/SaveCheckoutRequest", r -> {
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("GuestId"));
			String email = r.string("CheckoutEmail").trim();
			boolean emailRequired = Boolean.parseBoolean(data.getJSONObject("settings").optString("EXPRESS_CHECKOUT_REQUIRE_EMAILFLAG"));
			if (guest == null || !guest.getString("RoomNo").equals(r.string("RoomID")) || (email.isEmpty() ? emailRequired : !EMAIL.matcher(email).matches()))
				return answer(false);
			hotel.placed(guest.getString("GuestUserId"), "Express Check-out", "Total " + r.string("Total") + (email.isEmpty() ? "" : ", folio to " + email));
			return answer(true);
		});

		server.json("WSMyAccount.asmx/getCommentCards", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject card = data.getJSONObject("commentCard");
			List<JSONObject> questions = questions(card);
			JSONArray list = new JSONArray();
			for (JSONObject q : questions)
				list.put(new JSONObject().put("__type", "ICS.CommentCardInfoItem").put("QuestionId", q.getString("QuestionId"))
						.put("QuestionNumber", String.valueOf(q.getInt("QuestionNumber"))).put("QuestionText", hotel.text(q.get("QuestionText"), language))
						.put("QuestionType", q.getString("QuestionType")));
			return new JSONObject().put("__type", "ICS.CommentCardInfo").put("MainTitle", hotel.text(card.get("MainTitle"), language))
					.put("SubTitle", hotel.text(card.get("SubTitle"), language)).put("DestinationEmailAddress", card.getString("DestinationEmailAddress"))
					.put("Description", hotel.text(card.get("Description"), language)).put("Link", hotel.url(card.getString("Link"))).put("CommentCardInfoList", list);
		});

		// Taken from a known guest when every answer belongs to a question of the card, ratings are
		// 1 to 5, and at least one question is answered.
		server.xml("WSMyAccount.asmx/SaveCommentCardRecorder", r -> {
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("GuestID"));
			List<JSONObject> questions = questions(data.getJSONObject("commentCard"));
			JSONObject answers = new JSONObject();
			Matcher m = ANSWER.matcher(r.body);
			while (m.find()) {
				JSONObject question = null;
				for (JSONObject q : questions)
					if (q.getString("QuestionId").equals(m.group(1))) question = q;
				String answer = Hotel.xmlUnescape(m.group(2)).trim();
				if (question == null || (!question.getString("QuestionType").equals("Free Form") && !answer.matches("[1-5]?"))) return answer(false);
				if (!answer.isEmpty()) answers.put(m.group(1), answer);
			}
			if (guest == null || answers.length() == 0) return answer(false);
			commentCards.add(new JSONObject().put("GuestID", guest.getString("GuestUserId")).put("languageId", r.string("languageId"))
					.put("answers", answers).put("time", System.currentTimeMillis()));
			return answer(true);
		});
	}

	private static JSONObject charge(String guestId, String schedulerId, String orderId, String type, String description, String dueDate, String dueTime,
			String serviceFee, String tax, String gratuity, String price) throws Exception {
		return new JSONObject().put("__type", "ICS.OrderInfo").put("SchedulerID", schedulerId).put("GuestID", guestId).put("OrderID", orderId)
				.put("Type", type).put("Description", description).put("DueDate", dueDate).put("DueTime", dueTime)
				.put("ServiceFee", serviceFee).put("Tax", tax).put("Gratuity", gratuity).put("Price", price);
	}

	/** An amount as a decimal string with two places; an empty one is zero. */
	private static String money(String amount) {
		return (amount == null || amount.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount.trim())).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** The card's questions by their number. */
	private static List<JSONObject> questions(JSONObject card) throws Exception {
		List<JSONObject> questions = new ArrayList<>();
		for (int i = 0; i < card.getJSONArray("questions").length(); i++) questions.add(card.getJSONArray("questions").getJSONObject(i));
		questions.sort((a, b) -> Integer.compare(a.optInt("QuestionNumber"), b.optInt("QuestionNumber")));
		return questions;
	}

	private static String answer(boolean result) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean xmlns=\"http://tempuri.org/\">" + result + "</boolean>";
	}
}
