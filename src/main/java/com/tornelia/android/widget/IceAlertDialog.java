/*
 * Builds an alert dialog with no title bar that cannot be cancelled, using a fixed layout with a
 * rounded themed background, then lets callers fill in a title, a message and up to two buttons,
 * gray and red. Each setter looks up its child view by id and makes it visible, so parts that are
 * never set keep the layout's own visibility. The button text setters also apply the button's
 * themed background, so callers set text to show a button and set its listener separately.
 */
package com.tornelia.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

public class IceAlertDialog extends Dialog {
	private Context context;
	private ThemeUtils helper = new ThemeUtils();

	public IceAlertDialog(Context context) {
		super(context);
		// Kept for the theme helper calls in the button text setters.
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the rounded drawable set below show its corners
		// instead of the default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(LayoutResources.ice_alert_dialog_layout);
		findViewById(ResourceIds.icealertdialog).setBackgroundDrawable(
				helper.baseBgRounded(context));
		// The back key can't dismiss the dialog, so closing it is left to code such as the button
		// listeners.
		setCancelable(false);
	}

	public void setGrayButtonListener(View.OnClickListener listener) {
		((Button) findViewById(ResourceIds.icealertdialog_gray))
				.setOnClickListener(listener);
	}

	public void setAlertTitle(String title) {
		TextView titleText = (TextView) findViewById(ResourceIds.icealertdialog_title);
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
	}

	public void setRedButtonListener(View.OnClickListener listener) {
		((Button) findViewById(ResourceIds.icealertdialog_red))
				.setOnClickListener(listener);
	}

	public void setAlertMessage(String message) {
		TextView messageText = (TextView) findViewById(ResourceIds.icealertdialog_message);
		messageText.setText(message);
		messageText.setVisibility(View.VISIBLE);
	}

	public void setGrayButtonText(String buttonText) {
		final Button button = (Button) findViewById(ResourceIds.icealertdialog_gray);
		button.setBackgroundDrawable(helper.roundedActivatedSelector(context));
		button.setTextColor(helper.pressedTextColors(context));
		button.setText(buttonText);
		button.setVisibility(View.VISIBLE);
	}

	public void setRedButtonText(String buttonText) {
		final Button button = (Button) findViewById(ResourceIds.icealertdialog_red);
		button.setBackgroundDrawable(helper.roundedDefaultSelector(context));
		button.setText(buttonText);
		button.setVisibility(View.VISIBLE);
	}
}
