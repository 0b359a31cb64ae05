/*
 * Shows a dimmed navigation dialog that cannot be cancelled by touching outside it. onCreate reads
 * the parentEnabled flag from the arguments and onCreateView builds the content and configures the
 * window. setupViews wires the close, property, parent and, on tablets, dashboard actions and
 * decides which optional row to show. populateLabels fills the localized captions.
 * NavigationHomeListener passes parentEnabled on to the main activity.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import views.ViewFinder;

public class NavigationDialogFragment extends BaseDialogFragment {
	/**
	 * Stays null when there are no arguments; setupViews unboxes it, so the dialog must be created
	 * with arguments. A bundle without the key gives false.
	 */
	Boolean parentEnabled;
	private TextViewPlus parentLabel;
	private TextViewPlus returnLabel;
	private TextViewPlus dashboardLabel;

	/**
	 * On tablets, the dashboard row is shown when the dashboard is enabled and the device is in a
	 * room; otherwise the parent row is shown if parentEnabled. Phones can only show the parent
	 * row. For example, a tablet with the dashboard on, not in a room and parentEnabled true shows
	 * the parent row. Rows not shown keep their layout default.
	 */
	protected void setupViews() {
		ImageView imgParent = (ImageView) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_parent);
		ImageView imgProperty = (ImageView) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_property);
		LinearLayout layoutParent = (LinearLayout) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_parentLayout);
		TextViewPlus lblProperty = (TextViewPlus) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_propertyLabel);

		Button btnClose = (Button) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_close);
		this.parentLabel = (TextViewPlus) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_parentLabel);
		this.returnLabel = (TextViewPlus) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_returnLabel);

		lblProperty.setText(HotelInfo.getInstance().hotelName);
		btnClose.setOnClickListener(new NavigationCloseListener(this));
		imgProperty.setOnClickListener(new NavigationHomeListener(this));
		imgParent.setOnClickListener(new ExitClickListener(this));

		if (HttpUtility.isTablet(getActivity())) {
			LinearLayout layoutDashboard = (LinearLayout) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_dashboardLayout);
			ImageView imgDashboard = (ImageView) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_dashboard);
			this.dashboardLabel = (TextViewPlus) ViewFinder.findView(this.contentView, ResourceIds.navigationDialog_dashboardLabel);

			imgDashboard.setOnClickListener(new DashboardClickListener(this));

			if ((GlobalSettings.getInstance().dashboardEnabled) && (GlobalSettings.getInstance().inRoom))
				layoutDashboard.setVisibility(View.VISIBLE);
			else if (this.parentEnabled.booleanValue())
				layoutParent.setVisibility(View.VISIBLE);
		} else if (this.parentEnabled.booleanValue()) {
			layoutParent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * dashboardLabel is bound only on tablets in setupViews, so it is set only there.
	 */
	protected void populateLabels() {
		this.returnLabel.setText(LocalizedText.getText("navigation", "returnLabel"));
		this.parentLabel.setText(LocalizedText.getText("navigation", "parentLabel"));

		if (HttpUtility.isTablet(getActivity()))
			this.dashboardLabel.setText(LocalizedText.getText("navigation", "dashboardLabel"));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			this.parentEnabled = Boolean.valueOf(getArguments().getBoolean("parentEnabled"));
	}

	/**
	 * A dimAmount of 0.9 together with FLAG_DIM_BEHIND darkens the screen behind the dialog
	 * heavily. Disabling cancel on outside touch leaves the close button or one of the actions as
	 * the way out.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.createContentView(inflater, LayoutResources.navigation_dialog_fragment_layout);

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.dimAmount = 0.9F;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getDialog().setCanceledOnTouchOutside(false);
		this.contentView.setLayoutParams(params);
		return this.contentView;
	}
}
