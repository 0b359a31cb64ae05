/*
 * Shows the route between an origin and a destination on a map and as a list of steps, with
 * controls for travel mode, map or list view, a new search and sharing. onCreate reads names and
 * addresses from the arguments. bindViews wires the views to the listener classes, adds a map
 * fragment and calls requestDirections, which normalises the addresses and gives fetchDirections
 * the result. fetchDirections starts a DirectionsFetchTask, which fills directionsResult and the
 * package-private views and then calls showRouteOnMap. The mode listeners change travelMode and
 * request again. showRouteOnMap and buildShareHtml read only the first route, so both need a
 * loaded directionsResult.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.tornelia.icedroidplus.core.global.domain.Route;
import com.tornelia.icedroidplus.core.global.domain.Step;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapDirectionsFragment extends BaseIceFragment
{
    /**
     * Map handle looked up again on each showRouteOnMap call.
     */
    private GoogleMap mapFragment;
    private RadioButtonPlus walkButton;
    private RadioButtonPlus directionsToggle;
    private RadioButtonPlus transitButton;
    private RadioButtonPlus mapToggle;
    /**
     * Package-private views and fields are read and written directly by DirectionsFetchTask and
     * the listener classes.
     */
    TextViewPlus startLocationView;
    TextViewPlus endLocationView;
    ImageButton shareButton;
    private ImageButton searchButton;
    private ImageView startIcon;
    private ImageView endIcon;
    /**
     * Names label the route and addresses are what gets sent; both come from the arguments or from
     * SearchConfirmListener.
     */
    String originName;
    String originAddress;
    String destinationName;
    String destinationAddress;
    private String title;
    private TextViewPlus titleView;
    private LinearLayout directionsHeader;
    /**
     * Set once a route has been shown; decides whether a failed fetch falls back to driving or
     * closes the screen.
     */
    boolean hasDirections;
    LinearLayout directionsWrapper;
    RadioButtonPlus driveButton;
    /**
     * One of "driving", "transit" or "walking" as set by the mode listeners; sent unencoded as the
     * mode parameter.
     */
    String travelMode;
    TextViewPlus endAddressView;
    /**
     * Last parsed reply, written by DirectionsFetchTask on its worker thread.
     */
    com.tornelia.icedroidplus.core.global.domain.DirectionsResponse directionsResult;
    ListView directionsList;
    TextViewPlus startAddressView;
    TextViewPlus overviewView;
    /**
     * True while the map view is chosen, false while the step list is.
     */
    boolean showingMap;

    public MapDirectionsFragment()
    {
        // These defaults match bindViews, where the drive button and the map toggle start checked.
        travelMode = "driving";
        showingMap = true;
    }

    /**
     * Expects origin and destination already in plus-for-space form. The base is
     * GlobalSettings.directionsUrl unless HttpUtility.isEmptyResponse reports it empty, in which
     * case the public directions endpoint is used. Units are metric when the distanceUnit
     * preference call returns true, otherwise imperial. The task runs on the shared thread pool,
     * so several fetches can be in flight at once.
     */
    final void fetchDirections(String origin, String destination)
    {
        (new DirectionsFetchTask(this, (new StringBuilder()).append(HttpUtility.isEmptyResponse(GlobalSettings.getInstance().directionsUrl) ? "https://maps.googleapis.com/maps/api/directions/json" : GlobalSettings.getInstance().directionsUrl).append("?origin=").append(encodeQueryValue(origin)).append("&destination=").append(encodeQueryValue(destination)).append("&sensor=false&units=").append(PreferenceStore.getBooleanPreference(context, "distanceUnit", true) ? "metric" : "imperial").append("&mode=").append(travelMode).toString())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
    }

    // encodes a query value whose spaces are already written as '+'
    private static String encodeQueryValue(String value)
    {
        try
        {
            // URLEncoder turns the '+' placeholders into %2B, and putting them back keeps them as
            // encoded spaces: "1+Main+St" stays "1+Main+St", while "&" becomes "%26".
            return URLEncoder.encode(value, "UTF-8").replace("%2B", "+");
        }
        catch(UnsupportedEncodingException exception)
        {
            // Java requires UTF-8 support on every platform, so this branch returns the raw value
            // only in theory.
            return value;
        }
    }

    // decodes an encoded polyline string into its points; stops at the first malformed point
    private List decodePolyline(String encoded)
    {
        ArrayList points = new ArrayList();
        // encoded must not be null, because length() is called outside the try.
        int length = encoded.length();
        // lat and lng are running sums: each encoded point stores only its difference from the
        // previous one, in units of 1e-5 degrees.
        int lat = 0;
        int lng = 0;
        int index = 0;
        while(index < length)
        {
            try
            {
                int result = 0;
                int shift = 0;
                int chunk;
                do
                {
                    // Each character gives 5 value bits after subtracting 63. A chunk of 32 or
                    // more has the continuation bit set, so another character follows. Chunks
                    // arrive least significant first, which is why shift grows by 5.
                    chunk = encoded.charAt(index) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                    index++;
                } while(chunk >= 32);
                // The low bit marks a negative value, so result 3 gives ~1 = -2 and result 4 gives
                // 2.
                lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                result = 0;
                shift = 0;
                do
                {
                    chunk = encoded.charAt(index) - 63;
                    result |= (chunk & 0x1f) << shift;
                    shift += 5;
                    index++;
                } while(chunk >= 32);
                lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                // Sums are divided by 100000 to get degrees, so 3852000 becomes 38.52.
                points.add(new LatLng((double)lat / 100000D, (double)lng / 100000D));
            }
            catch(Exception exception)
            {
                // A string cut off mid-value makes charAt throw; the points decoded so far are
                // kept and the rest are dropped.
                exception.printStackTrace();
                break;
            }
        }
        Logger.debug("MapDirectionsFragment", (new StringBuilder()).append("returning ").append(points.size()).append(" points").toString());
        return points;
    }

    final void requestDirections()
    {
        // Spaces become '+' and commas are dropped, so "1 Main St, Town" becomes "1+Main+St+Town",
        // the form encodeQueryValue expects. Both addresses must be non-null.
        String origin = originAddress.replace(" ", "+");
        origin = origin.replace(",", "");
        String destination = destinationAddress.replace(" ", "+");
        destination = destination.replace(",", "");
        fetchDirections(origin, destination);
    }

    final void showRouteOnMap()
    {
        // Finds the map fragment that bindViews committed into the map container, so that
        // transaction must already have run.
        mapFragment = ((MapFragment)getFragmentManager().findFragmentById(ResourceIds.mapsdirectionsfragment_mapfragment)).b();
        mapFragment.b();
        // Both marker options are collected so the camera can be fitted around them.
        ArrayList markers = new ArrayList();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.a(false);
        // The start marker is built from route 0's start coordinates, originName and
        // originAddress.
        markerOptions.position(new LatLng(((Route)directionsResult.routes.get(0)).startLat, ((Route)directionsResult.routes.get(0)).startLng));
        markerOptions.a(originName);
        markerOptions.b(originAddress);
        markerOptions.f();
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(120F));
        markers.add(markerOptions);
        mapFragment.addMarker(markerOptions);
        markerOptions = new MarkerOptions();
        markerOptions.a(false);
        markerOptions.position(new LatLng(((Route)directionsResult.routes.get(0)).endLat, ((Route)directionsResult.routes.get(0)).endLng));
        // The end marker takes the bounds field, which onDirectionsLoaded fills with
        // destinationName, and route 0's end address.
        markerOptions.a(((Route)directionsResult.routes.get(0)).bounds);
        markerOptions.b(((Route)directionsResult.routes.get(0)).endAddress);
        markers.add(markerOptions);
        mapFragment.addMarker(markerOptions);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(Iterator iterator = markers.iterator(); iterator.hasNext(); builder.include(((MarkerOptions)iterator.next()).c()));
        LatLngBounds bounds = builder.build();
        // 75 pixels of padding keep both markers away from the map edge.
        mapFragment.a(CameraUpdateFactory.newLatLngBounds(bounds, 75));
        PolylineOptions polylineOptions = new PolylineOptions();
        // Points from every step are decoded and appended in step order into one polyline. A step
        // whose string fails to decode adds only the points read before the error.
        Iterator stepIterator = ((Route)directionsResult.routes.get(0)).steps.iterator();
        do
        {
            if(!stepIterator.hasNext())
                break;
            Step step = (Step)stepIterator.next();
            Logger.debug("MapDirectionsFragment", (new StringBuilder()).append("polyline: ").append(step.polyline).toString());
            Iterator pointIterator = decodePolyline(step.polyline).iterator();
            while(pointIterator.hasNext()) 
            {
                LatLng point = (LatLng)pointIterator.next();
                polylineOptions.add(point);
            }
        } while(true);
        polylineOptions.a(10F);
        polylineOptions.color(0x7f0000ff);
        mapFragment.addPolyline(polylineOptions);
    }

    /**
     * Builds the share text as HTML from route 0. It contains the destination name in bold, the
     * end address, the distance and duration, a table with one numbered row per step, and a maps
     * link from the start address to the end address. String.valueOf turns a missing field into
     * the text "null".
     */
    final String buildShareHtml()
    {
        String s = (new StringBuilder()).append("<b>").append(TextUtils.htmlEncode(String.valueOf(((Route)directionsResult.routes.get(0)).bounds))).append("</b>").toString();
        String s1 = (new StringBuilder()).append(s).append("<br>").toString();
        String s2 = (new StringBuilder()).append(s1).append(TextUtils.htmlEncode(String.valueOf(((Route)directionsResult.routes.get(0)).endAddress))).toString();
        String s3 = (new StringBuilder()).append(s2).append("<br>").toString();
        String s4 = (new StringBuilder()).append(s3).append(TextUtils.htmlEncode(String.valueOf(((Route)directionsResult.routes.get(0)).distance))).append(" - ").append(TextUtils.htmlEncode(String.valueOf(((Route)directionsResult.routes.get(0)).duration))).toString();
        String s5 = (new StringBuilder()).append(s4).append("<br>").toString();
        String s6 = (new StringBuilder()).append(s5).append("<br>").toString();
        String s7 = (new StringBuilder()).append(s6).append("<table cellspacing=0 cellpadding=5>").toString();
        String s8 = (new StringBuilder()).append(s7).append("<tr>").toString();
        String s9 = (new StringBuilder()).append(s8).append("<th align=left>Instruction</th>").toString();
        String s10 = (new StringBuilder()).append(s9).append("<th align=left>Distance</th>").toString();
        String s11 = (new StringBuilder()).append(s10).append("<th align=left>Time</th>").toString();
        String s12 = (new StringBuilder()).append(s11).append("</tr>").toString();
        int i = 0;
        String s13 = s12;
        while(i < ((Route)directionsResult.routes.get(0)).steps.size()) 
        {
            String s14 = (new StringBuilder()).append(s13).append("<tr>").toString();
            String s15 = (new StringBuilder()).append(s14).append("<td>").toString();
            // Rows are numbered from 1, so step index 0 prints "1. ".
            String s16 = (new StringBuilder()).append(s15).append(Integer.toString(i + 1)).append(". ").toString();
            // Instructions are appended without htmlEncode, so any markup in them stays markup,
            // unlike the distance and duration cells.
            String s17 = (new StringBuilder()).append(s16).append(((Step)((Route)directionsResult.routes.get(0)).steps.get(i)).instructions).toString();
            String s18 = (new StringBuilder()).append(s17).append("</td>").toString();
            String s19 = (new StringBuilder()).append(s18).append("<td>").toString();
            String s20 = (new StringBuilder()).append(s19).append(TextUtils.htmlEncode(String.valueOf(((Step)((Route)directionsResult.routes.get(0)).steps.get(i)).distance))).toString();
            String s21 = (new StringBuilder()).append(s20).append("</td>").toString();
            String s22 = (new StringBuilder()).append(s21).append("<td>").toString();
            String s23 = (new StringBuilder()).append(s22).append(TextUtils.htmlEncode(String.valueOf(((Step)((Route)directionsResult.routes.get(0)).steps.get(i)).duration))).toString();
            String s24 = (new StringBuilder()).append(s23).append("</td>").toString();
            s13 = (new StringBuilder()).append(s24).append("</tr>").toString();
            i++;
        }
        String s25 = (new StringBuilder()).append(s13).append("</table>").toString();
        String s26 = (new StringBuilder()).append(s25).append("<br>").toString();
        String s27 = (new StringBuilder()).append(s26).append("<a href=http://maps.google.com/maps?saddr=").toString();
        // Both addresses get the same space and comma handling as requestDirections before
        // encoding.
        String s28 = (new StringBuilder()).append(s27).append(encodeQueryValue(((Route)directionsResult.routes.get(0)).startAddress.replace(" ", "+").replace(",", ""))).toString();
        String s29 = (new StringBuilder()).append(s28).append("&daddr=").toString();
        String s30 = (new StringBuilder()).append(s29).append(encodeQueryValue(((Route)directionsResult.routes.get(0)).endAddress.replace(" ", "+").replace(",", ""))).toString();
        String s31 = (new StringBuilder()).append(s30).append(">Show on Google Maps</a>").toString();
        String s32 = (new StringBuilder()).append(s31).append("<br>").toString();
        return (new StringBuilder()).append(s32).append("<br>").toString();
    }

    /**
     * Sets up the header, the share and search buttons, the map and list toggles and the three
     * mode buttons, then adds the map and starts the first fetch.
     */
    @Override
    public void bindViews()
    {
        rootView.findViewById(ResourceIds.mapsdirectionsfragment_header).setBackgroundDrawable(themeDrawables.headerBarGradient(context));
        titleView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_title);
        titleView.setText(title);
        shareButton = (ImageButton)rootView.findViewById(ResourceIds.mapsdirectionsfragment_share);
        shareButton.setImageDrawable(themeDrawables.exportSelector(context));
        shareButton.setOnClickListener(new ShareClickListener(this));
        searchButton = (ImageButton)rootView.findViewById(ResourceIds.mapsdirectionsfragment_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        mapToggle = (RadioButtonPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_maptoggle);
        mapToggle.setTextColor(themeDrawables.checkedButtonColors(context));
        // Checked before its listener is attached, so MapModeToggleListener does not try to draw a
        // route that has not loaded yet.
        mapToggle.setChecked(true);
        mapToggle.setOnCheckedChangeListener(new MapModeToggleListener(this));
        directionsToggle = (RadioButtonPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionstoggle);
        directionsToggle.setTextColor(themeDrawables.checkedButtonColors(context));
        directionsToggle.setOnCheckedChangeListener(new DirectionsModeToggleListener(this));
        // Gravity.CENTER centers the icon. A ScaleDrawable at level 0 draws nothing, which is why the
        // level is set to 1.
        ScaleDrawable driveIcon = new ScaleDrawable(themeDrawables.carIcon(context), Gravity.CENTER, 0.8F, 0.5F);
        driveIcon.setLevel(1);
        // Each mode button draws its selector with the scaled icon layered on top; the left,
        // middle and right selectors differ.
        LayerDrawable driveBackground = new LayerDrawable(new Drawable[] {
            themeDrawables.leftDefaultSelector(context), driveIcon
        });
        driveButton = (RadioButtonPlus)rootView.findViewById(ResourceIds.mapsactivity_drive);
        driveButton.setBackgroundDrawable(driveBackground);
        ScaleDrawable transitIcon = new ScaleDrawable(themeDrawables.busIcon(context), Gravity.CENTER, 0.8F, 0.5F);
        transitIcon.setLevel(1);
        LayerDrawable transitBackground = new LayerDrawable(new Drawable[] {
            themeDrawables.fieldGradientSelector(context), transitIcon
        });
        transitButton = (RadioButtonPlus)rootView.findViewById(ResourceIds.mapsactivity_bus);
        transitButton.setBackgroundDrawable(transitBackground);
        ScaleDrawable walkingIcon = new ScaleDrawable(themeDrawables.walkIcon(context), Gravity.CENTER, 0.8F, 0.5F);
        walkingIcon.setLevel(1);
        LayerDrawable walkBackground = new LayerDrawable(new Drawable[] {
            themeDrawables.rightDefaultSelector(context), walkingIcon
        });
        walkButton = (RadioButtonPlus)rootView.findViewById(ResourceIds.mapsactivity_walk);
        walkButton.setBackgroundDrawable(walkBackground);
        // Checked states follow travelMode before any listener exists, so setting them starts no
        // extra fetch.
        driveButton.setChecked(travelMode.equals("driving"));
        transitButton.setChecked(travelMode.equals("transit"));
        walkButton.setChecked(travelMode.equals("walking"));
        // From here on, checking a mode button, including the fallback in DirectionsFetchTask,
        // sets travelMode and requests directions again.
        driveButton.setOnCheckedChangeListener(new DrivingModeListener(this));
        transitButton.setOnCheckedChangeListener(new TransitModeListener(this));
        walkButton.setOnCheckedChangeListener(new WalkingModeListener(this));
        startIcon = (ImageView)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsstarticon);
        endIcon = (ImageView)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsendicon);
        startLocationView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsstartlocation);
        startAddressView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsstartaddress);
        endLocationView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsendlocation);
        endAddressView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsendaddress);
        overviewView = (TextViewPlus)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsoverview);
        directionsList = (ListView)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directions);
        directionsWrapper = (LinearLayout)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionswrapper);
        directionsHeader = (LinearLayout)rootView.findViewById(ResourceIds.mapsdirectionsfragment_directionsheader);
        directionsHeader.setBackgroundDrawable(themeDrawables.cardGradient(context));
        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.h(true);
        mapOptions.c(false);
        // A new map fragment replaces whatever the container held. commit runs asynchronously, and
        // showRouteOnMap relies on it having completed.
        MapFragment googleMapFragment = MapFragment.newInstance(mapOptions);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.mapsdirectionsfragment_mapfragment, googleMapFragment);
        transaction.commit();
        // First fetch, using the addresses read in onCreate.
        requestDirections();
    }

    @Override
    protected void updateLabels()
    {
        // Only the two view toggles get localized text here.
        mapToggle.setText(LocalizedText.getText("maps", "mapsLabel"));
        directionsToggle.setText(LocalizedText.getText("maps", "directionsLabel"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The addresses must be supplied here, because requestDirections calls replace on them.
        if(getArguments() != null)
        {
            originName = getArguments().getString("originName");
            originAddress = getArguments().getString("originAddress");
            destinationName = getArguments().getString("destinationName");
            destinationAddress = getArguments().getString("destinationAddress");
            title = getArguments().getString("titleText");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inflateLayout(inflater, container, LayoutResources.map_directions_layout);
        return rootView;
    }
}
