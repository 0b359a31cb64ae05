/*
 * Fetches directions for a MapDirectionsFragment on a worker thread and applies them on the UI
 * thread. doInBackground calls loadDirections, which requests the URL given at construction and
 * parses the reply into the owner's directionsResult. It returns true only when that result holds
 * a route, and onPostExecute passes the flag to onDirectionsLoaded. On success the first route
 * fills the owner's views, list and map; on failure an error is shown and the owner either falls
 * back to driving or leaves the screen.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.adapters.DirectionListAdapter;
import com.tornelia.icedroidplus.core.global.domain.DirectionsResponse;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class DirectionsFetchTask extends AsyncTask
{
    final MapDirectionsFragment owner;
	final String url;

    protected Boolean loadDirections(Object params[])
    {
        Boolean noResult = Boolean.valueOf(false);
        String response = HttpUtility.postJson(url, null);
        Boolean result;
        if(response != null)
        {
            // Written off the UI thread; onDirectionsLoaded reads it only after this method has
            // returned.
            owner.directionsResult = DirectionsResponse.parse(response);
            if(owner.directionsResult != null && owner.directionsResult.routes != null && !owner.directionsResult.routes.isEmpty())
                result = Boolean.valueOf(true);
            else
                result = noResult;
        } else
        {
            result = noResult;
        }
        return result;
    }

    protected void onDirectionsLoaded(Boolean success)
    {
        // A detached fragment has no views to update, so the result is dropped.
        if (owner.getActivity() == null)
            return;
        if(success.booleanValue())
        {
            if(owner.directionsResult.routes != null && owner.directionsResult.routes.size() > 0)
            {
                // Route 0's bounds field now holds destinationName, the label that showRouteOnMap
                // and buildShareHtml use for the destination.
                owner.directionsResult.routes.get(0).bounds = owner.destinationName;
                owner.startLocationView.setText(owner.originName);
                owner.startAddressView.setText(owner.directionsResult.routes.get(0).startAddress);
                owner.endLocationView.setText(owner.destinationName);
                owner.endAddressView.setText(owner.directionsResult.routes.get(0).endAddress);
                owner.overviewView.setText((new StringBuilder()).append(owner.directionsResult.routes.get(0).distance).append(" - ").append(owner.directionsResult.routes.get(0).duration).toString());
                owner.directionsList.setAdapter(new DirectionListAdapter(owner.getActivity(), owner.directionsResult.routes.get(0).steps));
                owner.shareButton.setVisibility(View.VISIBLE);
                owner.showRouteOnMap();
                owner.hasDirections = true;
            } else
            if(owner.hasDirections)
            {
                // Fires DrivingModeListener, which fetches driving directions again, unless drive
                // was already checked.
                owner.driveButton.setChecked(true);
                owner.travelMode = "driving";
            } else
            {
                // With no earlier route to keep, the directions screen is closed.
                owner.getFragmentManager().popBackStackImmediate();
            }
        } else
        {
            owner.showMessageDialog(LocalizedText.getText("directions", "noDirectionsErrorText"));
            if(owner.hasDirections)
            {
                owner.driveButton.setChecked(true);
                owner.travelMode = "driving";
            } else
            {
                owner.getFragmentManager().popBackStackImmediate();
            }
        }
    }

    DirectionsFetchTask(MapDirectionsFragment fragment, String url)
    {
        super();
        owner = fragment;
		this.url = url;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadDirections(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onDirectionsLoaded((Boolean)result);
    }
}
