package com.tornelia.icedroidplus.core.domain;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment-card question. answer and rating start as "" so an untouched question still has
 * both.
 */
public class CommentQuestion
{
	public String questionId, questionText, questionType;
	public int questionNumber;
	public String answer = "";
	public String rating = "";

	/**
	 * Never returns null. On a parse failure it returns the questions read so far, possibly none.
	 */
	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			a_2 ja = new a_2(jsonString);

			for (int i = 0; i < ja.a(); i++)
			{
				returnList.add(parseQuestion(ja.e(i)));
			}
		}
		catch (b_2 e)
		{
			e.printStackTrace();
		}

		return returnList;
	}

	/**
	 * Always returns an object. Fields not reached before a failure stay at their defaults.
	 */
	public static CommentQuestion parseQuestion(String jsonString)
	{
		CommentQuestion question = new CommentQuestion();

		try
		{
			c_2 jo = new c_2(jsonString);
			question.questionId = jo.g("QuestionId");
			question.questionNumber = Integer.parseInt(jo.g("QuestionNumber"));
			question.questionText = jo.g("QuestionText");
			question.questionType = jo.g("QuestionType");
		}
		catch (b_2 e)
		{
			e.printStackTrace();
		}

		return question;
	}
}
