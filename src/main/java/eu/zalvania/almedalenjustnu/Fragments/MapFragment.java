/*
 * Shows events as colored markers on a Google map, either one chosen event or all favorited
 * events. Each newInstance factory puts either an event id or the favorites flag into the
 * arguments. onCreateView reads them through parseArguments, which loads the events and picks the
 * glyph, and then hands map setup to MapFragmentBase. When the base reports the map ready, it
 * calls populateMap. That method adds a marker for each event with positive coordinates and
 * records each marker-to-event pair in the shared markerEvents map, which info windows and clicks
 * use.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import eu.zalvania.almedalenjustnu.Cache;
import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.Filtering.FavoritedFilterQuery;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentMapBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapFragment extends MapFragmentBase {
    public static final String KEY_EVENT = "KEY_EVENT";
    public static final String KEY_SHOW_FAVORITES = "KEY_SHOW_FAVORITES";
    /**
     * Single characters drawn with the typeface from Cache.getFontAwesome, so they appear as that
     * font's glyphs rather than as ordinary text.
     */
    private static final String FA_STAR = "\uf005";
    private static final String FA_MARKER = "\uf041";

    private FragmentMapBinding binding;
    private ArrayList<Event> events = new ArrayList<>();
    private final Map<Integer, BitmapDescriptor> markerCache = new HashMap<>();
    /**
     * Set by parseArguments before any marker is drawn. It stays empty when there are no
     * arguments, and in that case events is empty too, so populateMap adds nothing.
     */
    private String markerIcon = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Runs before the map setup starts, so events and markerIcon are already in place when the
        // map becomes ready and populateMap is called.
        parseArguments();
        initializeMapFragment(R.id.frame);

        return view;
    }

    public static MapFragment newInstance(long eventId) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_EVENT, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_FAVORITES, true);
        fragment.setArguments(args);
        return fragment;
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null)
            return;

        // The event id is checked first, so it takes precedence if both keys are ever present.
        if (arguments.containsKey(KEY_EVENT)) {
            markerIcon = FA_MARKER;
            long eventId = arguments.getLong(KEY_EVENT, 0);
            Event event = new EventRepository(getActivity()).getEvent(eventId);
            events.add(event);
        } else if (arguments.containsKey(KEY_SHOW_FAVORITES)) {
            markerIcon = FA_STAR;
            FavoritedFilterQuery query = new FavoritedFilterQuery();
            events = new EventRepository(getActivity()).filterEvents(query);
        }
    }

    // Draws the marker glyph in the event day's color, cached per color
    private BitmapDescriptor getColoredIcon(Event event) {
        // Keyed by the day's main color, so all events on the same day share one bitmap. Because
        // markerIcon is fixed for the fragment, the color alone identifies an icon.
        final int color = Constants.getDayColor(event.start_time_date).main;
        if (!markerCache.containsKey(color)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.map_marker_icon);
            Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Constants.getDayColor(event.start_time_date).main);
            paint.setTypeface(Cache.getFontAwesome(getActivity()));
            paint.setTextSize(iconSize);

            Rect textBounds = new Rect();
            paint.getTextBounds(markerIcon, 0, 1, textBounds);
            // Centers the glyph. textBounds is measured from the baseline origin, so subtracting
            // its center from the icon center puts the glyph in the middle. For example, a
            // 48-pixel icon with bounds centered at (20, -18) is drawn at (4, 42).
            canvas.drawText(markerIcon, (iconSize / 2f) - textBounds.exactCenterX(), (iconSize / 2f) - textBounds.exactCenterY(), paint);

            markerCache.put(color, BitmapDescriptorFactory.fromBitmap(bitmap));
        }

        return markerCache.get(color);
    }

    @Override
    protected void populateMap(GoogleMap map) {
        // Clearing first keeps Marker keys from an earlier pass out of the map when it is
        // populated again, for example through reloadMap.
        this.markerEvents.clear();

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Event event : events) {
            // Coordinates of zero or below are skipped, so an event with latitude or longitude 0
            // gets no marker. The same applies to any position west of Greenwich or south of the
            // equator.
            if (events == null || event.longitude <= 0 || event.latitude <= 0)
                continue;

            LatLng pos = new LatLng(event.latitude, event.longitude);
            Marker marker = map.addMarker(new MarkerOptions().position(pos).title(event.title).snippet(DateHelper.formatTime(event.start_time_date)).icon(getColoredIcon(event)));
            this.markerEvents.put(marker, event);
            boundsBuilder.include(pos);
        }
    }
}
