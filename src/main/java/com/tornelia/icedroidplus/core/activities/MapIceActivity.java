package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;
import com.tornelia.icedroidplus.core.domain.MapDirectionInfo;
import com.tornelia.icedroidplus.core.global.domain.DirectionsResponse;
import com.tornelia.icedroidplus.core.global.domain.Step;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class MapIceActivity extends BaseIceActivity
{
    // <editor-fold defaultstate="collapsed" desc="Properties">

    /** can be driving, transit, or walking */
    String travelMode = "driving";
    /** the title passed in the intent, shown in the header on phones */
    String title;

    /** directions data received from the server */
    MapDirectionInfo directionInfo;
    /** directions data received from google */
    DirectionsResponse mapInfo;
    /** list of markers used to display on map */
    List<MarkerOptions> markers;
    /** the item currently selected for directions viewing */
    DirectionItemInfo selectedItem;
    /** used for the header text */
    private TextViewPlus titleView;
    /** the fragment that hosts the google map */
    private MapFragment mapFragment;
    /** the Google Map object, obtained from the map fragment */
    private GoogleMap googleMap;
    /** UI container for the listing of directions */
    LinearLayout directionsWrapper;
    /** UI container for the header of the directions display */
    private LinearLayout directionsHeader;
    /** used for showing that the webservice is processing */
    ProgressBar railProgress;
    /** the search button */
    private ImageButton searchButton;
    /** the share button on the directions display */
    ImageButton shareButton;
    /** the close button on the directions display */
    private ImageButton closeButton;
    /** the button to switch travel mode to driving */
    RadioButtonPlus driveButton;
    /** the button to switch travel mode to public transit */
    private RadioButtonPlus transitButton;
    /** the button to switch travel mode to walking */
    private RadioButtonPlus walkButton;

    /** the header view for start of directions */
    TextViewPlus startLocationView;
    /** the details view for start of directions */
    TextViewPlus startAddressView;
    /** the header view for end of directions */
    TextViewPlus endLocationView;
    /** the details view for end of directions */
    TextViewPlus endAddressView;
    /** the view that shows distance and time */
    TextViewPlus overviewView;

    ListView locationsList;
    ListView directionsList;

    FragmentManager.OnBackStackChangedListener backStackListener = new BackStackChangeListener(this);

    // </editor-fold>

    /** loads directions from google based on a given DirectionItemInfo */
    void fetchDirectionsForItem(DirectionItemInfo item)
    {
        // A null item does nothing and leaves the current views as they are.
        if(item != null)
        {
            // Spaces become '+' and commas are dropped so the addresses can go straight into the
            // directions URL. directionInfo must be loaded before an item can be used.
            String fromAddress = Uri.encode(directionInfo.address.replace(" ", "+").replace(",", ""), "+");
            String toAddress = Uri.encode(item.directionLocation.replace(" ", "+").replace(",", ""), "+");

            fetchDirections(directionInfo.locationName, directionInfo.address,
                    fromAddress,
                    item.directionTo, item.directionLocation,
                    toAddress);
        }
    }

    /** applies the drawn markers/polylines to the google map and zooms in to the right zoom level */
    void drawRouteMarkers(String fromLocation, String fromAddress)
    {
        // Both markers and the camera are computed from routes.get(0), so mapInfo must hold at
        // least one route or this method throws.
        googleMap.b();
        List<MarkerOptions> routeMarkers = new ArrayList<>();

        // the starting point
        MarkerOptions markerFrom = new MarkerOptions();
        markerFrom.a(false);
        markerFrom.position(new LatLng(mapInfo.routes.get(0).startLat, mapInfo.routes.get(0).startLng));
        markerFrom.a(fromLocation);
        markerFrom.b(fromAddress);
        markerFrom.f();
        // Hue 120 on the default marker's colour wheel is green, which sets the start apart from
        // the end marker's default colour.
        markerFrom.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        // adds the marker to the list
        routeMarkers.add(markerFrom);
        // adds the marker to the map
        googleMap.addMarker(markerFrom);

        // the ending point
        MarkerOptions marker = new MarkerOptions();
        marker.a(false);
        marker.position(new LatLng(mapInfo.routes.get(0).endLat, mapInfo.routes.get(0).endLng));
        marker.a(mapInfo.routes.get(0).bounds);
        marker.b(mapInfo.routes.get(0).endAddress);

        // adds the marker to the list
        routeMarkers.add(marker);
        // adds the marker to the map
        googleMap.addMarker(marker);

        // builds the camera bounds that cover both markers
        LatLngBounds.Builder poyBuilder = new LatLngBounds.Builder();

        // The bounds include only the start and end markers, so a route that curves outside them
        // can run past the visible area.
        for(MarkerOptions i : routeMarkers)
        {
            poyBuilder.include(i.c());
        }

        LatLngBounds bounds = poyBuilder.build();

        // The 200 is padding in pixels between the bounds and the map edges, so markers near the
        // edge stay visible.
        googleMap.a(CameraUpdateFactory.newLatLngBounds(bounds, 200));

        PolylineOptions options = new PolylineOptions();

        // decodes the polyline of each step and draws it on the map
        for(Step i : mapInfo.routes.get(0).steps)
        {
            Logger.debug("MapIceActivity", "polyline: " + i.polyline);
            List<LatLng> points = decodePolyline(i.polyline);
            for(LatLng point : points)
            {
                options.add(point);
            }
        }

        options.a(10.0f);
        // ARGB: alpha 0x7f is about 50% opacity over full blue, so the map shows through the
        // route.
        options.color(0x7f0000ff);
        googleMap.addPolyline(options);
    }
    /** loads and displays description and directions using google maps */
    final void fetchDirections(String fromLocation, String fromAddress, String fromCmd, String toLocation, String toAddress, String toCmd)
    {
        // Visibility is captured before both lists are hidden, so the task is given what was
        // showing before the request.
        final boolean hadLocations = locationsList.getVisibility() == View.VISIBLE;
        final boolean hadDirections = directionsWrapper.getVisibility() == View.VISIBLE;

        locationsList.setVisibility(View.GONE);
        directionsWrapper.setVisibility(View.GONE);
        railProgress.setVisibility(View.VISIBLE);

        // Addresses go in as prepared by the caller, with spaces as '+' and commas removed, like
        // fromCmd in fetchDirectionsForItem.
        String command = (HttpUtility.isEmptyResponse(GlobalSettings.getInstance().directionsUrl) ? "http://maps.googleapis.com/maps/api/directions/json" : GlobalSettings.getInstance().directionsUrl) + "?"
                + "origin=" + fromCmd
                + "&destination=" + toCmd
                + "&sensor=false"
                + "&units=" + (PreferenceStore.getBooleanPreference(context, "distanceUnit", true) ? "metric" : "imperial")
                + "&mode=" + travelMode;

        // loads the directions in the background
        // THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of waiting on the
        // serial default executor.
        new DirectionsFetchTask(this, command, toLocation, fromLocation, fromAddress, hadLocations, hadDirections).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /** turn Google Maps' encoded polyline string into a list of LatLng */
    private List decodePolyline(String encoded)
    {
        List ret = new ArrayList();
        int len = encoded.length();

        int index = 0;
        int lat = 0;
        int lng = 0;

        try
        {
            while (index < len)
            {
                int b;
                int shift = 0;
                int result = 0;
                do
                {
                    // Each char minus 63 gives 6 bits: bit 0x20 means another chunk follows, and
                    // the low 5 bits are appended, least significant chunk first.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                }
                while (b >= 0x20);
                // Zigzag sign: an odd result is negative. For example 3 gives ~1 = -2 and 4 gives
                // 2.
                int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                lat += dlat;

                shift = 0;
                result = 0;
                do
                {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                }
                while (b >= 0x20);
                int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                lng += dlng;

                // Totals are in 1e-5 degrees, so a running lat of 3850000 becomes 38.5.
                ret.add(new LatLng((double) lat / 100000.0, (double) lng / 100000.0));
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        Logger.debug("MapIceActivity", "returning " + ret.size() + " points");

        return ret;
    }

    /** load all of the information from the server, then re-draw the map */
    final void loadDirectionInfo()
    {
        // shows the progress indicator
        locationsList.setVisibility(View.GONE);
        directionsWrapper.setVisibility(View.GONE);
        railProgress.setVisibility(View.VISIBLE);

        // requests the map direction info from the guest service
        String command = GlobalSettings.getInstance().icsUrl + "WSGuestService.asmx/getMapDirectionInfo";

        // This runs on a plain thread instead of an AsyncTask executor. The progress bar shown
        // above stays until DirectionsLoader changes it.
        new Thread(new DirectionsLoader(this, command)).start();
    }

    /** reloads the map content in the background */
    final void reloadMapContent()
    {
        new GeocodeMarkersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** redraws the location markers and centers the camera on the first one */
    final void updateMapMarkers()
    {
        // The map is taken from the fragment only once and kept. If the fragment does not have it
        // yet, nothing is drawn and locationsList stays disabled.
        if(googleMap == null) // checks to see if the map object was already supplied
        {
            googleMap = mapFragment.b();
        }

        if(googleMap != null)
        {
            googleMap.b();

            // adds each marker to the map
            for(MarkerOptions i : markers)
            {
                googleMap.addMarker(i);
            }

            // zooms the camera to be centered in the first one
            try
            {
                // An empty list draws no markers and leaves the camera and listeners unchanged.
                if(markers.size() > 0)
                {
                    // checks to see if this device is a tablet
                    if(HttpUtility.isTablet(this))
                    {
                        // zooms on just the first marker
                        googleMap.a(CameraUpdateFactory.newLatLngZoom(markers.get(0).c(), 11.0f));
                        // The tablet and phone branches zoom the same way and differ only in the
                        // listener they install.
                        googleMap.a(new MarkerInfoClickListener(this));
                    }
                    else
                    {
                        // zooms on just the first marker
                        googleMap.a(CameraUpdateFactory.newLatLngZoom(markers.get(0).c(), 11.0f));
                        googleMap.a(new MarkerDirectionsListener(this));
                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            locationsList.setEnabled(true);
        }
    }

    /** resets travel mode to driving */
    final void resetTravelMode()
    {
        // All three buttons are set directly, so this needs the tablet layout, the only place they
        // are assigned.
        travelMode = "driving";
        driveButton.setChecked(true);
        transitButton.setChecked(false);
        walkButton.setChecked(false);
    }

    /** builds an html summary of the current route and its steps */
    final String buildDirectionsHtml()
    {
        String html = "<b>" + mapInfo.routes.get(0).bounds + "</b>";
        html += "<br>";
        html += mapInfo.routes.get(0).endAddress;
        html += "<br>";
        html += mapInfo.routes.get(0).distance + " - " + mapInfo.routes.get(0).duration;
        html += "<br>";
        html += "<br>";
        html += "<table cellspacing=0 cellpadding=5>";
        // header row for the instruction, distance and time columns
        html += "<tr>";
        html += "<th align=left>Instruction</th>";
        html += "<th align=left>Distance</th>";
        html += "<th align=left>Time</th>";
        html += "</tr>";

        // Steps are numbered from 1 in the table while the list is indexed from 0.
        for(int i = 0; i < mapInfo.routes.get(0).steps.size(); i++)
        {
            // data row for the given step
            html += "<tr>";
            html += "<td>" + Integer.toString(i + 1) + ". " + mapInfo.routes.get(0).steps.get(i).instructions + "</td>";
            html += "<td>" + mapInfo.routes.get(0).steps.get(i).distance + "</td>";
            html += "<td>" + mapInfo.routes.get(0).steps.get(i).duration + "</td>";
            html += "</tr>";
        }

        html += "</table>";
        html += "<br>";
        html += "<a href=http://maps.google.com/maps?";
        // The link addresses are reformatted the same way as the directions request: spaces to
        // '+', commas removed.
        html += "saddr=" + Uri.encode(mapInfo.routes.get(0).startAddress.replace(" ", "+").replace(",", ""), "+");
        html += "&daddr=" + Uri.encode(mapInfo.routes.get(0).endAddress.replace(" ", "+").replace(",", ""), "+") + ">";
        html += "Show on Google Maps";
        html += "</a>";
        html += "<br>";
        html += "<br>";

        return html;
    }

    @Override
    protected void setupViews()
    {
        findViewById(ResourceIds.mapsactivity_header).setBackgroundDrawable(themeHelper.headerBarGradient(context));
        locationsList = (ListView) findViewById(ResourceIds.mapsactivity_locationslist);
        locationsList.setEnabled(false); // re-enabled in updateMapMarkers
        railProgress = (ProgressBar) findViewById(ResourceIds.mapsactivity_railprogress);
        searchButton = (ImageButton) findViewById(ResourceIds.mapsactivity_search);

        if (HttpUtility.isTablet(this))
        {
            // Assign theme background drawables
            findViewById(ResourceIds.mapsactivity_back).setBackgroundDrawable(themeHelper.browserBackIconTinted(context));
            findViewById(ResourceIds.mapsactivity_directionsheaderbg).setBackgroundDrawable(themeHelper.headerBarGradient(context));
            ((ImageView) findViewById(ResourceIds.mapsactivity_splitter)).setImageDrawable(themeHelper.sideShadowGradient(context));
            shareButton = (ImageButton) findViewById(ResourceIds.mapsactivity_share);
            shareButton.setImageDrawable(themeHelper.exportSelector(context));
            startLocationView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_directionsstartlocation);
            startAddressView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_directionsstartaddress);
            endLocationView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_directionsendlocation);
            endAddressView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_directionsendaddress);
            overviewView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_directionsoverview);
            closeButton = (ImageButton) findViewById(ResourceIds.mapsactivity_close);
            closeButton.setImageDrawable(themeHelper.closeIcon(context));
            directionsList = (ListView) findViewById(ResourceIds.mapsactivity_directions);
            directionsWrapper = (LinearLayout) findViewById(ResourceIds.mapsactivity_directionswrapper);
            directionsHeader = (LinearLayout) findViewById(ResourceIds.mapsactivity_directionsheader);

            //Drive Button Setup
            ScaleDrawable driveIcon = new ScaleDrawable(themeHelper.carIcon(context), Gravity.CENTER, 0.8f, 0.5f);
            // At level 0 a ScaleDrawable draws nothing. At level 1 the icon is shrunk by about the
            // full scale, to roughly 20% of the width and 50% of the height.
            driveIcon.setLevel(1);
            LayerDrawable driveBackground = new LayerDrawable(new Drawable[] {themeHelper.leftDefaultSelector(context), driveIcon});

            driveButton = (RadioButtonPlus) findViewById(ResourceIds.mapsactivity_drive);
            driveButton.setBackgroundDrawable(driveBackground);

            //Transit Button Setup
            ScaleDrawable transitIcon = new ScaleDrawable(themeHelper.busIcon(context), Gravity.CENTER, 0.8f, 0.5f);
            transitIcon.setLevel(1);

            LayerDrawable transitBackground = new LayerDrawable(new Drawable[] {themeHelper.fieldGradientSelector(context), transitIcon});

            transitButton = (RadioButtonPlus) findViewById(ResourceIds.mapsactivity_bus);
            transitButton.setBackgroundDrawable(transitBackground);

            //Walk Button Setup
            ScaleDrawable walkIcon = new ScaleDrawable(themeHelper.walkIcon(context), Gravity.CENTER, 0.8f, 0.5f);
            walkIcon.setLevel(1);

            LayerDrawable walkBackground = new LayerDrawable(new Drawable[] {themeHelper.rightDefaultSelector(context), walkIcon});

            walkButton = (RadioButtonPlus) findViewById(ResourceIds.mapsactivity_walk);
            walkButton.setBackgroundDrawable(walkBackground);

            // Checked states follow travelMode, so only one button starts checked.
            driveButton.setChecked(travelMode.equals("driving"));
            transitButton.setChecked(travelMode.equals("transit"));
            walkButton.setChecked(travelMode.equals("walking"));
        }
        else
        {
            ((ImageView) findViewById(ResourceIds.mapsactivity_splitter)).setImageDrawable(themeHelper.shadowGradient(context));

            // this code is only used if we are on a phone, non-existent widgets must be created in code,
            // otherwise, phone crashes when any of these widgets are referenced
            directionsWrapper = new LinearLayout(this);
            // On phones these stay detached from the layout. directionsList, the text views and
            // the travel mode buttons stay null, so tablet-only code must not run here.
            shareButton = new ImageButton(this);

            titleView = (TextViewPlus) findViewById(ResourceIds.mapsactivity_title);
            titleView.setText(title);
        }

        GoogleMapOptions gmo = new GoogleMapOptions();
        gmo.h(true);
        gmo.c(false);
        mapFragment = MapFragment.newInstance(gmo);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // sets the google map fragment into the UI
        transaction.replace(ResourceIds.mapsactivity_mapfragment, mapFragment);
        // commit() is scheduled and not run at once, so the fragment's map is not available yet.
        // updateMapMarkers allows for a null map for this reason.
        transaction.commit();
    }

    @Override
    protected void setupListeners()
    {
        // Phones only wire locationsList and searchButton, because the other widgets are null or
        // detached there.
        if(HttpUtility.isTablet(this))
        {
            directionsHeader.setOnClickListener(new RefreshClickListener(this));
            locationsList.setOnItemClickListener(new TabletDirectionItemClickListener(this));
            closeButton.setOnClickListener(new MapFinishClickListener(this));
            shareButton.setOnClickListener(new ShareClickListener(this));
            searchButton.setOnClickListener(new TabletSearchClickListener(this));
            driveButton.setOnCheckedChangeListener(new DrivingCheckListener(this));
            transitButton.setOnCheckedChangeListener(new TransitCheckListener(this));
            walkButton.setOnCheckedChangeListener(new WalkingCheckListener(this));
        }
        else
        {
            locationsList.setOnItemClickListener(new DirectionItemClickListener(this));
            searchButton.setOnClickListener(new SearchClickListener(this));
        }
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Markers and camera are redrawn after a configuration change that the activity handles
        // itself.
        reloadMapContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // title is read before initActivity so it is already set by the time setupViews puts it in
        // the phone header.
        title = getIntent().getStringExtra("title");

        super.initActivity(savedInstanceState, LayoutResources.map_activity_layout);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Removal happens only on phones, although backStackListener is created for every
        // instance.
        if(!HttpUtility.isTablet(this))
        {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    protected void onResume()
    {
        Logger.debug("MapIceActivity", "onResume");
        super.onResume();
        // The server request runs only while no map has been obtained, so resuming a screen that
        // already has a map does not fetch again.
        if(googleMap == null)
        {
            loadDirectionInfo();
        }
    }
}
