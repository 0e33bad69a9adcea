/*
 * Base class for fragments that embed a Google map. A subclass calls initializeMapFragment with a
 * container id. That method reads the default area from string resources, stores the layout
 * inflater and adds a SupportMapFragment whose ready callback returns to onMapReady. onMapReady
 * requests location permission, installs this class as the info-window adapter and click handler,
 * frames the default area once and then calls the subclass's populateMap. Subclasses fill the
 * shared markerEvents map there. getInfoContents and the info-window click look up each marker in
 * it, either to build a tooltip or to open event details through the FragmentNavigator host
 * captured in onAttach.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.joanzapata.iconify.widget.IconTextView;

import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class MapFragmentBase extends Fragment implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter {

    private FragmentNavigator callback;
    private LayoutInflater inflater;

    /**
     * Corners of the default camera area. They stay null when a resource fails to parse, which
     * turns off the initial camera move.
     */
    private LatLng defaultPos1;
    private LatLng defaultPos2;

    protected GoogleMap map;
    protected final Map<Marker, Event> markerEvents = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Must be called from the subclass's onCreateView before any info window can open, because
     * getInfoContents inflates with the inflater stored here. getMapAsync calls onMapReady later
     * on the main thread.
     */
    protected void initializeMapFragment(int id) {
        parseDefaultPositions();

        inflater = getLayoutInflater();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(id, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    /**
     * Throws NumberFormatException when the resource text is not a number; parseDefaultPositions
     * catches it.
     */
    private double parseDouble(@StringRes int id) {
        return Double.parseDouble(getString(id));
    }

    private void parseDefaultPositions() {
        try {
            defaultPos1 = new LatLng(parseDouble(R.string.default_lat1), parseDouble(R.string.default_long1));
            defaultPos2 = new LatLng(parseDouble(R.string.default_lat2), parseDouble(R.string.default_long2));
        } catch (NumberFormatException e) {
            Timber.e(e, "Can't parse default map position");
        }
    }

    /**
     * Does nothing until onMapReady has stored the map. After that, subclasses can call it to
     * rebuild their markers.
     */
    protected void reloadMap() {
        if (map == null)
            return;

        populateMap(map);
    }

    protected abstract void populateMap(GoogleMap map);

    @Override
    public void onMapReady(final GoogleMap map) {
        this.map = map;

        // Without the permission it asks for it. The map still gets its adapter,
        // listeners and markers, only without the own-location layer.
        if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, Constants.PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
        }

        if (getActivity() != null) {
            map.setMyLocationEnabled(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            map.setInfoWindowAdapter(this);
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    Event event = markerEvents.get(marker);
                    if (event != null)
                        callback.showFragment(EventDetailFragment.newInstance(event._id));
                }
            });

            // Both corners go into the builder, so the bounds span them whichever order they come
            // in. The listener then fits that area with 150 pixels of padding and sets zoom level
            // 14.
            if (defaultPos1 != null && defaultPos2 != null) {
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(defaultPos1);
                builder.include(defaultPos2);

                final int padding = 150;
                // Move to the default area once, on the first camera change
                map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
                        map.moveCamera(CameraUpdateFactory.zoomTo(14));
                        // The listener removes itself so that later pans and zooms by the user do
                        // not snap the camera back.
                        map.setOnCameraChangeListener(null);
                    }
                });
            }

            // Called last, after the adapter and click listener are in place, and only while an
            // activity is attached.
            populateMap(map);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        ViewGroup tooltipContent = (ViewGroup) inflater.inflate(R.layout.view_map_tooltip, null);
        ListView tooltipList = tooltipContent.findViewById(R.id.map_tooltip_list);
        TextView tooltipTitle = tooltipContent.findViewById(R.id.map_tooltip_title);
        TextView tooltipTime = tooltipContent.findViewById(R.id.map_tooltip_time);
        TextView tooltipPlace = tooltipContent.findViewById(R.id.map_tooltip_place);
        IconTextView eventTimeLocationIcon = tooltipContent.findViewById(R.id.event_time_location_icon);
        IconTextView eventDetailIcon = tooltipContent.findViewById(R.id.event_detail_icon);

        // For a known event, fills the title, the start and end times joined by "-" followed by "
        // | " and the long start date, and the place.
        if (markerEvents.containsKey(marker)) {
            Event event = markerEvents.get(marker);
            tooltipTitle.setText(event.title);

            String time = DateHelper.formatTime(event.start_time_date) + "-" + DateHelper.formatTime(event.end_time_date);
            tooltipTime.setText(time + " | " + DateHelper.formatLongDate(event.start_time_date));
            tooltipPlace.setText(event.place);
        } else {
            // Any other marker shows its snippet split at newlines as list rows, with the event
            // views hidden. A null snippet goes through StringUtils.safe first.
            String snippet = StringUtils.safe(marker.getSnippet());
            List<String> items = StringUtils.split(snippet, "\n");

            tooltipList.setAdapter(new ArrayAdapter<String>(inflater.getContext(), R.layout.view_map_tooltip_item, items));
            tooltipTitle.setVisibility(View.GONE);
            tooltipTime.setVisibility(View.GONE);
            tooltipPlace.setVisibility(View.GONE);
            eventTimeLocationIcon.setVisibility(View.GONE);
            eventDetailIcon.setVisibility(View.GONE);
        }

        return tooltipContent;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentNavigator. The
        // info-window click listener relies on this reference.
        callback = (FragmentNavigator) context;
    }
}
