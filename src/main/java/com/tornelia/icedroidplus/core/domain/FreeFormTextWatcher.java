/*
 * Text watcher shared by a CommentCardFreeForm's rows. On every change it replaces the owner
 * question's answer with the field's full text, HTML-encoded.
 */
package com.tornelia.icedroidplus.core.domain;

import android.text.TextUtils;

import com.tornelia.icedroidplus.core.utility.menu.SimpleTextWatcher;

class FreeFormTextWatcher extends SimpleTextWatcher
{
	final CommentCardFreeForm owner;

	FreeFormTextWatcher(CommentCardFreeForm owner)
	{
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		CommentQuestion question = (CommentQuestion) owner.data;
		// Every change overwrites the whole answer, HTML-encoded: typing a<b stores "a&lt;b".
		question.answer = TextUtils.htmlEncode(s.toString());
	}
}
