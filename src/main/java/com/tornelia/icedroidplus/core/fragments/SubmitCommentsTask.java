/*
 * Sends the comment card answers in the background. onPreExecute hides the form behind the
 * progress bar. doInBackground builds an XML body with the guest id, name, room and language plus
 * one item per question, then posts it to SaveCommentCardRecorder. onPostExecute closes the dialog
 * on success or shows the form again on failure.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.CommentQuestion;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

import java.util.List;

class SubmitCommentsTask extends AsyncTask<Object, Void, Boolean> {

	final CommentCardDialog owner;
	
	SubmitCommentsTask(CommentCardDialog owner) {
		this.owner = owner;
	}
	
	protected Boolean submit(Object[] params) {
		
		ResRequestBuilder builder = new ResRequestBuilder();
		
		builder.addElement("GuestID", GuestUserInfo.getInstance().guestUserId);
		builder.addElement("GuestName", GuestUserInfo.getInstance().guestName);
		builder.addElement("RoomNo", GuestUserInfo.getInstance().roomNo);
		builder.addElement("languageId", Language.getInstance().currentGuid(owner.context));
		
		builder.openTag("CommentCardRecorderItems");
		
		// One item per question, answered or not; commentCard must be loaded, which
		// SubmitClickListener checks through hasAnswers.
		for (CommentQuestion question : (List<CommentQuestion>) owner.commentCard.commentCardInfos) {
			
			builder.openTag("item");
			builder.addElement("CommentItemId", question.questionId);
			
			// Free-form questions send the typed answer, the others their rating
			builder.addElement("CommentAnswer", 
					question.questionType.equals("Free Form") ? 
							question.answer : question.rating);
			
			builder.closeTag("item");
		}
		
		builder.closeTag("CommentCardRecorderItems");
		
		// The task's Boolean comes only from the success flag of the posted request's result.
		return HttpUtility.postXmlForResult(
				GlobalSettings.getInstance().icsUrl + "WSMyAccount.asmx/SaveCommentCardRecorder", 
				builder.toString()).isSuccess();
	}
	
	protected void onSubmitResult(Boolean success) {
		
		if (success) {
			owner.dismiss();
		} else {
			// On failure the form comes back with the answers still entered so the user can retry;
			// no message is shown.
			owner.contentLayout.setVisibility(View.VISIBLE);
			owner.progressBar.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected Boolean doInBackground(Object[] params) {
		return submit(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onSubmitResult(result);
	}
	
	protected void onSubmitting() {
		owner.contentLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPreExecute() {
		onSubmitting();
	}
}
