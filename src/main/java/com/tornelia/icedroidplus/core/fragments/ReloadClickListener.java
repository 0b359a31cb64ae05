package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ReloadClickListener  implements View.OnClickListener {
	final RequestDialogFragment fragment;
	ReloadClickListener(RequestDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		// A tap outside the fields clears their focus and hides the keyboard.
		fragment.clearFieldFocus();
	}
}
