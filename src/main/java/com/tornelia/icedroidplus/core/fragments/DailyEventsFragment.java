package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.MenuItem;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import views.ViewFinder;
import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Daily events screen with an events list filtered by date and company, in two layouts. On
 * tablets, inline date and company fields and a floor plans button open their own handlers. On
 * phones, a header with a filter bar opens a separate filter screen. bindViews ends by starting
 * LoadCompaniesTask, and reloadEvents starts LoadEventsTask, both on the thread pool; these tasks
 * and the listeners share state through the public and package-private fields.
 */
public class DailyEventsFragment extends BaseIceFragment {
	
	private ButtonPlus floorPlansButton;
	private LinearLayout filterLayout;
	private TextViewPlus dateHeaderView,
						 companyHeaderView;
	/**
	 * Package-private so the loading tasks and listeners can update them.
	 */
	ListView eventsList;
	ProgressBar filterProgress;
	TextViewPlus dateView,
				 companyView;
	
	/**
	 * Defaults to the current time when the fragment is created; the date pickers replace it.
	 */
	public DateTime selectedDate = DateUtils.now();
	/**
	 * Stays null until assigned outside this class; the filter screen reads its menuName when
	 * binding.
	 */
	public MenuItem selectedCompany;
	public String title;
	/**
	 * Shared with the filter screen and DateSelectedListener, so every date field shows the same
	 * pattern.
	 */
	public final SimpleDateFormat dateFormat = DateUtils.createDateFormat("MMMM dd, yyyy");
	
	/**
	 * Raw lists: companies holds MenuItem and companyNames holds String, cast where they are used.
	 */
	public List companies,
				companyNames,
				events;
	
	private void loadCompanies() {
		new LoadCompaniesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	protected void bindViews() {
		
		// Only the tablet branch binds the header views and floorPlansButton; on phones they stay
		// null, which is why updateLabels repeats this check.
		if (HttpUtility.isTablet(getActivity())) {
			
			dateHeaderView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_dateheader);
			dateView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_date);
			
			dateView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
			dateView.setHintTextColor(themeDrawables.focusColors(context));
			
			dateView.setOnClickListener(new DateFieldClickListener(this));
			
			companyHeaderView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_companyheader);
			companyView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_company);
			
			companyView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
			companyView.setHintTextColor(themeDrawables.focusColors(context));
			
			companyView.setOnClickListener(new OptionsPickerClickListener(this));
			
			floorPlansButton = (ButtonPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_floorplans);
			
			floorPlansButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
			floorPlansButton.setOnClickListener(new FloorPlansClickListener(this));
		} else {
			ViewFinder.findView(rootView, ResourceIds.dailyevents_header)
				.setBackgroundDrawable(themeDrawables.headerBarGradient(context));
			
			((ImageView)ViewFinder.findView(rootView, ResourceIds.dailyevents_shadow))
				.setImageDrawable(themeDrawables.shadowGradient(context));
			
			dateView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_date);
			companyView = (TextViewPlus)ViewFinder.findView(rootView, ResourceIds.dailyevents_company);
			filterLayout = (LinearLayout)ViewFinder.findView(rootView, ResourceIds.dailyevents_filter);
			filterLayout.setOnClickListener(new FilterClickListener(this));
			
			TextView titleView = (TextView)ViewFinder.findView(rootView, ResourceIds.dailyevents_title);
			// title comes from the "title" argument in onCreate and is null when no arguments were
			// given.
			titleView.setText(title);
		}
		
		filterProgress = (ProgressBar)ViewFinder.findView(rootView, ResourceIds.dailyevents_filterprogress);
		
		eventsList = (ListView)ViewFinder.findView(rootView, ResourceIds.dailyevents_events);
		
		// Started after the list and progress views are bound so the task can use them.
		loadCompanies();
	}

	@Override
	protected void updateLabels() {
		
		if (HttpUtility.isTablet(getActivity())) {
			dateHeaderView.setText(LocalizedText.getText("dailyevents", "dateLabel"));
			companyHeaderView.setText(LocalizedText.getText("dailyevents", "companyLabel"));
			floorPlansButton.setText(LocalizedText.getText("dailyevents", "floorPlansLabel"));
		}
	}
	
	public void reloadEvents() {
		
		new LoadEventsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			title = getArguments().getString("title");
		}
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	
        return super.inflateLayout(inflater, container, LayoutResources.daily_events_fragment_layout);
    }
}
