/*
 * Caches a free-form row's number, question and answer views, kept as the row's tag so recycled
 * rows skip the lookups.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;

class FreeFormViewHolder
{
	final CommentCardFreeForm owner;
	TextViewPlus numberView;
	TextViewPlus questionView;
	EditTextPlus answerInput;

	FreeFormViewHolder(CommentCardFreeForm owner)
	{
		this.owner = owner;
	}
}
