package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.adapters.DirectionListAdapter;
import com.tornelia.icedroidplus.core.global.domain.DirectionsResponse;
import com.tornelia.icedroidplus.core.global.domain.Route;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

/**
 * Fetches directions for a ready-made URL in the background. Back on the main thread, it either
 * fills the fragment's views or backs out.
 */
class DirectionsFetchTask extends AsyncTask
{
    final MapDirectionsFragment owner;
	final String url;

    /**
     * Runs on a worker thread and writes owner.directionsResult there, even when parsing fails. It
     * reports success only when the response parses to at least one route.
     */
    protected Boolean loadDirections(Object aobj[])
    {
        Boolean flag = Boolean.valueOf(false);
        String s = HttpUtility.postJson(url, (String)null);
        Boolean boolean1;
        if(s != null)
        {
            owner.directionsResult = DirectionsResponse.parse(s);
            if(owner.directionsResult != null && owner.directionsResult.routes != null && !owner.directionsResult.routes.isEmpty())
                boolean1 = Boolean.valueOf(true);
            else
                boolean1 = flag;
        } else
        {
            boolean1 = flag;
        }
        return boolean1;
    }

    /**
     * On success the first route is shown. On failure it falls back to driving if directions were
     * shown before; otherwise it leaves the screen.
     */
    protected void onDirectionsLoaded(Boolean boolean1)
    {
        if (owner.getActivity() == null)
            return;
        if(boolean1.booleanValue())
        {
            // The route's bounds field is overwritten with the destination name before
            // showRouteOnMap and buildShareHtml read it.
            if(owner.directionsResult.routes != null && owner.directionsResult.routes.size() > 0)
            {
                ((Route)owner.directionsResult.routes.get(0)).bounds = owner.destinationName;
                owner.startLocationView.setText(owner.originName);
                owner.startAddressView.setText(((Route)owner.directionsResult.routes.get(0)).startAddress);
                owner.endLocationView.setText(owner.destinationName);
                owner.endAddressView.setText(((Route)owner.directionsResult.routes.get(0)).endAddress);
                owner.overviewView.setText((new StringBuilder()).append(((Route)owner.directionsResult.routes.get(0)).distance).append(" - ").append(((Route)owner.directionsResult.routes.get(0)).duration).toString());
                owner.directionsList.setAdapter(new DirectionListAdapter(owner.getActivity(), ((Route)owner.directionsResult.routes.get(0)).steps));
                // 0 is View.VISIBLE, so sharing becomes available once a route has loaded.
                owner.shareButton.setVisibility(0);
                owner.showRouteOnMap();
                owner.hasDirections = true;
            } else
            if(owner.hasDirections)
            {
                // Checking the drive button fires DrivingModeListener, which requests driving
                // directions again. This does not happen if the button was already checked.
                owner.driveButton.setChecked(true);
                owner.travelMode = "driving";
            } else
            {
                // No route has ever been shown, so the fragment is popped off the back stack.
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

    DirectionsFetchTask(MapDirectionsFragment mapdirectionsfragment, String url)
    {
        super();
        owner = mapdirectionsfragment;
		this.url = url;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadDirections(aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onDirectionsLoaded((Boolean)obj);
    }
}
