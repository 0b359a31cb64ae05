/*
 * Fetches the events of the selected company for the selected date and shows them in the
 * fragment's sectioned list. onPreExecute hides the list and locks the filter fields.
 * doInBackground posts the request and stores the parsed events on the fragment. onPostExecute
 * builds a new adapter and updates the date and company labels when the load worked. On either
 * result, the progress view is hidden and the fields are re-enabled, unless the fragment has lost
 * its activity.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.adapters.SectionedListAdapter;
import com.tornelia.icedroidplus.core.domain.DailyEvent;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

class LoadEventsTask extends AsyncTask<Object, Object, Boolean> {
    final DailyEventsFragment fragment;

    LoadEventsTask(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    protected Boolean loadEvents(Object... objects)
    {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
        jsonBuilder.put("device", GlobalSettings.getInstance().deviceName);
        // An all-events entry sends an empty company id, and any other entry sends its menuId;
        // selectedCompany must be set before the task runs.
        jsonBuilder.put("companyId", fragment.selectedCompany.allEvent ? "" : fragment.selectedCompany.menuId);
        jsonBuilder.put("guestId", GuestUserInfo.getInstance().guestUserId);

        // The formatter prints in UTC, so the sent text is the chosen moment shifted to UTC, which
        // can fall on another calendar day than the local one.
        DateTimeFormatter dateFormatter = DateUtils.parseDateTime("E MMM d H:mm:ss yyyy z").withZoneUTC();
        DateTime today = DateTime.now();
        // Keeps the selected day but takes the hour, minute and second from now, e.g. a selected
        // day at midnight plus a current time of 14:07:09 becomes that day at 14:07:09 before
        // printing.
        jsonBuilder.put("date", dateFormatter.print(fragment.selectedDate.withHourOfDay(today.getHourOfDay()).withMinuteOfHour(today.getMinuteOfHour()).withSecondOfMinute(today.getSecondOfMinute())));

        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSDailyEvent.asmx/getCompanyEventsByDate", jsonBuilder.toString());
        // A null response returns false and leaves events as it was.
        if (response != null)
        {
            // Written on the background thread and read in onPostExecute on the UI thread.
            fragment.events = DailyEvent.parseList(response);
            return true;
        }

        return false;
    }

    protected void onEventsLoaded(Boolean success)
    {
        // If the fragment was detached while the request ran, no view is touched, and they stay as
        // onPreExecute left them.
        if (fragment.getActivity() == null)
            return;
        if (success)
        {
            // A new adapter is built from events and companies on every successful load.
            fragment.eventsList.setAdapter(new SectionedListAdapter(fragment.getActivity(), fragment.events, fragment.companies));
            fragment.dateView.setText(DateUtils.formatDateTimeWithFormat(fragment.selectedDate, fragment.dateFormat));
            fragment.companyView.setText(fragment.selectedCompany.menuName);
        }

        // These steps run on failure too, so a failed load shows the previous list again with the
        // filters unlocked.
        fragment.filterProgress.setVisibility(View.GONE);
        fragment.eventsList.setVisibility(View.VISIBLE);
        fragment.dateView.setEnabled(true);
        fragment.companyView.setEnabled(true);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadEvents(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onEventsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.eventsList.setVisibility(View.GONE);
        fragment.filterProgress.setVisibility(View.VISIBLE);
        fragment.dateView.setEnabled(false);
        fragment.companyView.setEnabled(false);
    }
}
