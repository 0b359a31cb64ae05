/*
 * Filter screen for the daily events list, showing date and company fields seeded from the
 * DailyEventsFragment it edits. Tapping a field opens a popup (DateClickListener or
 * CompanyClickListener) that writes the choice straight into eventsFragment and into the field
 * here. DoneClickListener then reloads the events and pops this screen. eventsFragment must be
 * assigned before the views are bound, because bindViews reads its title, date, format, selected
 * company and companies.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.MenuItem;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class DailyEventsFilterFragment extends BaseIceFragment {

	/**
	 * Assigned from outside before binding; every listener of this screen reaches the events
	 * fragment through it.
	 */
	public DailyEventsFragment eventsFragment;
	private TextViewPlus titleView,
						 dateHeaderView,
						 companyHeaderView;
	
	/**
	 * Package-private so the popup listeners can show the newly picked value.
	 */
	TextViewPlus dateView,
				 companyView;
	private ButtonPlus doneButton;
	
	@Override
	protected void bindViews() {
		
		ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_header)
			.setBackgroundDrawable(themeDrawables.headerBarGradient(context));
		
		titleView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_title);
		
		titleView.setText(eventsFragment.title);
		
		dateHeaderView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_dateheader);
		dateView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_date);
		
		dateView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
		dateView.setHintTextColor(themeDrawables.focusColors(context));
		
		dateView.setText(DateUtils.formatDateTimeWithFormat(eventsFragment.selectedDate, eventsFragment.dateFormat));
		dateView.setOnClickListener(new DateClickListener(this));
		
		companyHeaderView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_companyheader);
		companyView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_company);
		
		companyView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
		companyView.setHintTextColor(themeDrawables.focusColors(context));
		
		// Requires selectedCompany to be non-null at bind time.
		companyView.setText(eventsFragment.selectedCompany.menuName);
		companyView.setOnClickListener(new CompanyClickListener(this));
		
		doneButton = (ButtonPlus)ViewFinder.findView(rootView, ResourceIds.dailyeventsfilter_done);
		
		doneButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
		doneButton.setOnClickListener(new DoneClickListener(this));
		
		// Rebuilt from scratch on each bind, so repeated binds do not duplicate names; the names
		// keep the order of companies, and companies must not be null.
		eventsFragment.companyNames = new ArrayList<String>();
		
		for (MenuItem company : (List<MenuItem>) eventsFragment.companies) {
			eventsFragment.companyNames.add(company.menuName);
		}
	}

	@Override
	protected void updateLabels() {
		
		dateHeaderView.setText(LocalizedText.getText("dailyevents", "dateLabel"));
		companyHeaderView.setText(LocalizedText.getText("dailyevents", "companyLabel"));
		doneButton.setText(LocalizedText.getText("dailyevents", "doneLabel"));
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	
        return super.inflateLayout(inflater, container, LayoutResources.daily_events_filter_fragment_layout);
    }
}
