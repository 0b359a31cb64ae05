/*
 * Opens the comment card from the home tiles of a guest phone and checks what it sends. openCard
 * waits for a card with four questions and an enabled submit button, and row scrolls a question
 * into view. The tests answer some questions, check view reuse by binding other questions into an
 * answered row, and then read either the XML request the server received or the error shown when
 * nothing was answered.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hotel's comment card on a guest phone, from the "Comment Card" tile of the home menus. */
@RunWith(RobolectricTestRunner.class)
public class CommentCardTest {
	private AppHost host;
	/**
	 * Set by openCard and used by the tests to find the card fragment by its tag.
	 */
	private MainIceActivity main;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** The card with its questions loaded. */
	private CommentCardDialog openCard() throws Exception {
		main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		AdapterView<?> tiles = (AdapterView<?>) main.findViewById(ResourceIds.menusList);
		host.until(() -> tiles.getAdapter() != null && tiles.getAdapter().getCount() > 0, 30000);
		// Clicks each tile whose systemFunction is Comment Card, building that tile's view from
		// the adapter to pass to performItemClick.
		for (int i = 0; i < tiles.getAdapter().getCount(); i++)
			if (((GenericMenu) tiles.getAdapter().getItem(i)).systemFunction.equals("Comment Card"))
				tiles.performItemClick(tiles.getAdapter().getView(i, null, tiles), i, i);
		host.until(() -> main.getFragmentManager().findFragmentByTag("CommentCardDialogFragment") != null, 20000);
		CommentCardDialog card = (CommentCardDialog) main.getFragmentManager().findFragmentByTag("CommentCardDialogFragment");
		// The wait on the enabled submit button stands for the questions loading; the title and
		// the count are checked after it.
		host.until(() -> card.submitButton.isEnabled(), 30000);
		assertEquals("How was your stay?", card.titleView.getText().toString());
		assertEquals(4, card.questionsList.getCount());
		return card;
	}

	/** The question's row, scrolled into view. */
	private View row(ListView questions, int position) throws Exception {
		questions.setSelection(position);
		host.settle();
		// getChildAt counts from the first visible row: position 2 with row 1 first visible is
		// child 1.
		return questions.getChildAt(position - questions.getFirstVisiblePosition());
	}

	@Test
	public void answeredCardIsSentAndCloses() throws Exception {
		CommentCardDialog card = openCard();
		View rated = row(card.questionsList, 1);
		// Star 3 on question 2 is sent as answer 4 in the request below.
		rated.findViewById(ResourceIds.commentcardrating_star3).performClick();
		// each row, scrolled off and reused for another question, shows that question's own answer
		card.questionsList.getAdapter().getView(0, rated, card.questionsList);
		assertFalse(rated.findViewById(ResourceIds.commentcardrating_star0).isActivated());
		View answered = row(card.questionsList, 2);
		((EditText) answered.findViewById(ResourceIds.commentcardfreeform_answer)).setText("Lovely pool");
		// Question 4 bound into question 3's row must show an empty answer, not the one typed
		// there.
		View reused = card.questionsList.getAdapter().getView(3, answered, card.questionsList);
		assertEquals("", ((EditText) reused.findViewById(ResourceIds.commentcardfreeform_answer)).getText().toString());
		card.submitButton.performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("CommentCardDialogFragment") == null, 20000);
		// Every question is sent in order, with empty answers for those left blank, after the
		// guest, room and language fields.
		assertEquals("<ResRequest><GuestID>a3e1f7c2-5b14-4d6e-9c11-000000001204</GuestID><GuestName>Layla Haddad</GuestName><RoomNo>1204</RoomNo>"
				+ "<languageId>00000000-0000-0000-0000-000000000001</languageId><CommentCardRecorderItems>"
				+ "<item><CommentItemId>cc-q1</CommentItemId><CommentAnswer></CommentAnswer></item>"
				+ "<item><CommentItemId>cc-q2</CommentItemId><CommentAnswer>4</CommentAnswer></item>"
				+ "<item><CommentItemId>cc-q3</CommentItemId><CommentAnswer>Lovely pool</CommentAnswer></item>"
				+ "<item><CommentItemId>cc-q4</CommentItemId><CommentAnswer></CommentAnswer></item>"
				+ "</CommentCardRecorderItems></ResRequest>", host.server.received("WSMyAccount.asmx/SaveCommentCardRecorder").get(0));
	}

	@Test
	public void cardWithoutAnyAnswerShowsTheErrorAndSendsNothing() throws Exception {
		CommentCardDialog card = openCard();
		card.submitButton.performClick();
		host.settle();
		// With no answer the error shows, the card stays added, and no request is sent.
		assertEquals(View.VISIBLE, card.errorView.getVisibility());
		assertEquals("Please answer at least one question.", card.errorView.getText().toString());
		assertTrue(card.isAdded());
		assertTrue(host.server.received("WSMyAccount.asmx/SaveCommentCardRecorder").isEmpty());
	}
}
