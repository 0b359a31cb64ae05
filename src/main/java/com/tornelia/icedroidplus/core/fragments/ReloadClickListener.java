package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ReloadClickListener  implements View.OnClickListener {
	final RequestDialogFragment fragment;
	ReloadClickListener(RequestDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		// Delegates to the dialog, which does the reload.
		fragment.reload();
	}
}
