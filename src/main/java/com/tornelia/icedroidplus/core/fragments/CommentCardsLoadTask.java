/*
 * Background loader for the comment card dialog. onPreExecute hides the content behind the
 * progress bar. doInBackground posts the current language id as JSON to getCommentCards and parses
 * the reply into owner.commentCard. onPostExecute then fills the title, the subtitle and the
 * question list. The task's result is always null; the parsed card travels through the owner's
 * field instead.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.adapters.ItemListAdapter;
import com.tornelia.icedroidplus.core.domain.CommentCardInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class CommentCardsLoadTask extends AsyncTask<Object, Void, Object> {

	final CommentCardDialog owner;
	
	CommentCardsLoadTask(CommentCardDialog owner) {
		this.owner = owner;
	}
	
	protected Object load(Object[] params) {
		
		JsonBuilder builder = new JsonBuilder();
		
		builder.put("languageId", Language.getInstance().currentGuid(owner.context));
		
		String response = HttpUtility.postJson(
				GlobalSettings.getInstance().icsUrl + "WSMyAccount.asmx/getCommentCards", 
				builder.toString());
		
		if (response != null) {
			// A null response leaves commentCard untouched, which shows up later as an empty form.
			owner.commentCard = CommentCardInfo.parse(response);
		}
		
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return load(params);
	}
	
	protected void onLoaded() {
		
		// With no card the content is still revealed and submit enabled; hasAnswers then returns
		// false, so submitting only shows the error text.
		if (owner.commentCard != null) {
		
			if (!HttpUtility.isEmptyResponse(owner.commentCard.subTitle)) {
				owner.subtitleView.setText(owner.commentCard.subTitle);
			} else {
				// An empty subtitle is removed from layout (GONE) rather than left as a blank
				// line.
				owner.subtitleView.setVisibility(View.GONE);
			}
			
			owner.titleView.setText(owner.commentCard.mainTitle);
			
			owner.questionsList.setAdapter(new ItemListAdapter(
					owner.getActivity(), owner.commentCard.commentCardInfos));
			
		}
		
		owner.contentLayout.setVisibility(View.VISIBLE);
		owner.progressBar.setVisibility(View.GONE);
		
		owner.submitButton.setEnabled(true);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoaded();
	}
	
	protected void onLoading() {
		owner.contentLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPreExecute() {
		onLoading();
	}
}
