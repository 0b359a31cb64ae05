/*
 * Holds one comment-card question parsed from JSON, together with the user's answer and rating,
 * which the row factories and their listeners edit in place. parseList reads a JSON array of
 * question strings and hands each one to parseQuestion.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentQuestion
{
	public String questionId, questionText, questionType;
	public int questionNumber;
	/**
	 * These start as empty strings rather than null, so the row views can call replace and isEmpty
	 * on them before any input.
	 */
	public String answer = "";
	public String rating = "";

	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			JSONArray array = new JSONArray(jsonString);

			for (int i = 0; i < array.length(); i++)
			{
				// If an element can't be read, the exception ends the loop and the questions read
				// so far are returned.
				returnList.add(parseQuestion(array.getString(i)));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return returnList;
	}

	public static CommentQuestion parseQuestion(String jsonString)
	{
		CommentQuestion question = new CommentQuestion();

		try
		{
			JSONObject json = new JSONObject(jsonString);
			question.questionId = json.getString("QuestionId");
			question.questionText = json.getString("QuestionText");
			question.questionType = json.getString("QuestionType");
			// QuestionNumber arrives as a string. If a key is missing or the number isn't numeric,
			// the question is still returned with the fields that were set before the failure.
			question.questionNumber = Integer.parseInt(json.getString("QuestionNumber"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		return question;
	}
}
