/*
 * Builds or recycles a list row for one free-text comment question: it numbers the row, shows the
 * question text and binds an editable answer field to the question's stored answer. Edits flow
 * back through FreeFormTextWatcher, which stores the text HTML-encoded, while createView decodes
 * that stored text for display. The single watcher is reattached on each call after
 * clearTextWatchers runs on the field, so the row writes into this factory's question.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import views.ViewFinder;

import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

/**
 * Each instance renders the one CommentQuestion held in the inherited data field and owns the
 * watcher that writes back to it.
 */
public class CommentCardFreeForm extends ItemViewFactory
{
	private ThemeUtils themeUtils = new ThemeUtils();
	/**
	 * One watcher serves every row this factory builds, and it always writes to this factory's
	 * question.
	 */
	private TextWatcher answerWatcher = new FreeFormTextWatcher(this);

	public CommentCardFreeForm(Context context, LayoutInflater inflater, CommentQuestion data)
	{
		super(context, inflater, data);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent)
	{
		FreeFormViewHolder holder;

		// With no view to recycle, the row is inflated, its three views are looked up once, and
		// they are kept in a holder tag so later calls skip the lookups.
		if (convertView == null)
		{
			holder = new FreeFormViewHolder(this);
			convertView = inflater.inflate(LayoutResources.comment_card_free_form_row_layout, null);
			holder.numberView = (TextViewPlus) ViewFinder.findView(convertView, ResourceIds.commentcardfreeform_number);
			holder.questionView = (TextViewPlus) ViewFinder.findView(convertView, ResourceIds.commentcardfreeform_question);
			holder.answerInput = (EditTextPlus) ViewFinder.findView(convertView, ResourceIds.commentcardfreeform_answer);
			// The themed corner background is set only at inflation, because recycled rows already
			// carry it.
			holder.answerInput.setBackgroundDrawable(themeUtils.checkedCornerDrawable(context));
			convertView.setTag(holder);
		}
		else
		{
			holder = (FreeFormViewHolder) convertView.getTag();
		}

		// Numbers are one-based, so position 0 shows "1.". Further down, newlines become <br>
		// because fromHtml treats raw newlines as plain whitespace. The text is set before the
		// watcher is reattached, so loading the stored answer does not fire onTextChanged.
		holder.numberView.setText(Integer.toString(position + 1) + ".");
		holder.questionView.setText(((CommentQuestion) data).questionText);
		// Remove previously-created TextWatcher
		holder.answerInput.clearTextWatchers();
		// A recycled row still holds another question's text: show this question's answer, which
		// is stored HTML-encoded
		holder.answerInput.setText(Html.fromHtml(((CommentQuestion) data).answer.replace("\n", "<br>")));
		// Attach Watcher to handle answer changes
		holder.answerInput.addTextChangedListener(answerWatcher);

		return convertView;
	}

}
