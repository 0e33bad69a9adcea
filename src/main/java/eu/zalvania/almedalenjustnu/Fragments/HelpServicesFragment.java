/*
 * Shows service points on a map, filtered by a list of legend switches. onCreateView builds one
 * switch per ServiceLegend, restores earlier choices from a static bundle and runs applyFiltering,
 * which keeps services whose type is checked, groups those at identical coordinates into clusters
 * and requests a map reload; populateMap then draws one marker per cluster with a composite icon.
 * Each switch change runs applyFiltering again, and choices are written back to the static bundle
 * on pause and on state saving, so later instances in the same process start with them.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import eu.zalvania.almedalenjustnu.Data.Repositories.ServicePointRepository;
import eu.zalvania.almedalenjustnu.Helpers.AnimationHelper;
import eu.zalvania.almedalenjustnu.Models.Service;
import eu.zalvania.almedalenjustnu.Models.ServiceLegend;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentHelpServicesBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class HelpServicesFragment extends MapFragmentBase implements View.OnClickListener {
    private static final String STATE_SELECTIONS = "selected";
    /**
     * Static, so selections outlive this fragment instance but not the process; nothing is written
     * into the system's saved state bundle.
     */
    private static final Bundle sessionData = new Bundle();

    /**
     * Pixels by which neighbouring icons overlap in a composite cluster marker.
     */
    private static final int COLLAPSE_WIDTH = 5;

    private FragmentHelpServicesBinding binding;
    private final List<Switch> switches = new ArrayList<>();
    /**
     * One inner list per map position, filled by applyFiltering and read by populateMap.
     */
    private final List<List<Service>> visibleServices = new ArrayList<>();

    /**
     * Scaled icon bitmaps keyed by drawable resource id, kept for the life of this instance.
     */
    private final HashMap<Integer, Bitmap> markerCache = new HashMap<>();

    public HelpServicesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpServicesBinding.inflate(inflater, container, false);
        binding.servicesLegendBar.setOnClickListener(onLegendBar);
        binding.servicesLegendToggle.setOnCheckedChangeListener(onLegendToggle);

        // Order matters: the switches must exist before saved selections are applied, and
        // filtering reads their final state before the map is set up.
        bindSwitchList();
        loadSelections();
        applyFiltering();
        initializeMapFragment(R.id.frame);
        return binding.getRoot();
    }

    public static HelpServicesFragment newInstance() {
        HelpServicesFragment fragment = new HelpServicesFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveSelections();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        saveSelections();
    }

    /**
     * Save current selections
     */
    private void saveSelections() {
        // pick out services marked as checked
        ArrayList<String> selected = new ArrayList<>();
        // Each tag is a legend type, saved here as a string.
        for (Switch s : switches) {
            if (s.isChecked())
                selected.add(s.getTag().toString());
        }
        // save selections to bundle
        sessionData.putStringArrayList(STATE_SELECTIONS, selected);
    }

    /**
     * Restore previous selections
     */
    private void loadSelections() {
        if (sessionData != null && sessionData.containsKey(STATE_SELECTIONS)) {
            ArrayList<String> selected = sessionData.getStringArrayList(STATE_SELECTIONS);

            for (Switch s : switches) {
                // Switches listed as selected are checked, all others unchecked, whatever their
                // legend default.
                s.setChecked(selected.contains(s.getTag().toString()));
            }
        }
    }

    private void bindSwitchList() {
        switches.clear();

        // create a switch for each service legend
        for (ServiceLegend legend : ServiceLegend.legends) {
            // The item layout must have the icon as child 0 and the Switch as child 1, or these
            // casts fail.
            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.listitem_service, null);
            ImageView icon = (ImageView) view.getChildAt(0);
            Switch s = (Switch) view.getChildAt(1);
            view.setContentDescription(getString(legend.title));
            // Row, icon and switch all send clicks to this fragment's onClick, which refilters the
            // map.
            view.setOnClickListener(this);
            icon.setImageResource(legend.icon);
            icon.setOnClickListener(this);
            s.setText(legend.title);
            // The legend type serves as the tag, parsed as an int in applyFiltering and saved as a
            // string in saveSelections.
            s.setTag(legend.type);
            s.setChecked(legend.isDefault);
            s.setTextAppearance(getActivity(), legend.title);
            s.setOnClickListener(this);
            switches.add(s);
            binding.servicesSwitchList.addView(view);
        }
    }

    private void applyFiltering() {
        // fetch selected filters and put in a convenient set
        HashSet<Integer> enabledTypeIDs = new HashSet<>();
        // When nothing is checked the set stays empty, so no service matches and the map gets no
        // markers.
        for (Switch s : switches) {
            if (s.isChecked())
                enabledTypeIDs.add(Integer.parseInt(s.getTag().toString()));
        }

        Timber.i("Choices made: %d", enabledTypeIDs.size());

        // fetch all services and select those matching set of accepted types
        ServicePointRepository serviceRepository = new ServicePointRepository(getActivity());
        List<Service> filteredServices = new ArrayList<>();
        List<Service> allServices = serviceRepository.getServices();
        for (Service s : allServices) {
            if (enabledTypeIDs.contains(s.type))
                filteredServices.add(s);
        }

        Timber.i("Services found: %d", filteredServices.size());
        visibleServices.clear();
        visibleServices.addAll(createMarkerClusters(filteredServices));
        Timber.i("Clusters found: %d", visibleServices.size());

        // The clusters are replaced before the map reload is requested.
        reloadMap();

    }

    private List<List<Service>> createMarkerClusters(List<Service> services) {
        // first make sure they are sorted
        Collections.sort(services, new Comparator<Service>() {
            @Override
            public int compare(Service lhs, Service rhs) {
                // compare latitude first
                int lat = Double.compare(lhs.latitude, rhs.latitude);
                if (lat != 0)
                    return lat;
                // if on same latitude, compare longitudes
                return Double.compare(lhs.longitude, rhs.longitude);
            }
        });

        // select services into clusters
        List<List<Service>> clusters = new ArrayList<>();
        List<Service> cluster = new ArrayList<>();

        // Starting at 0 works because services with a zero coordinate are skipped, so the first
        // kept service always opens a new cluster and the initial empty list is never added.
        double lastLat = 0;
        double lastLng = 0;
        // Example: A and B at (57.6, 18.3) and C at (57.7, 18.3) give the clusters [A, B] and [C].
        for (Service s : services) {
            // avoid processing services without valid position
            if (s.latitude == 0 || s.longitude == 0)
                continue;

            // new cluster if longitude and latitude changes
            if (lastLat != s.latitude || lastLng != s.longitude) {
                cluster = new ArrayList<>();
                clusters.add(cluster);
            }

            // add service to cluster
            lastLat = s.latitude;
            lastLng = s.longitude;
            cluster.add(s);
        }
        Timber.i("clusters. %d", clusters.size());
        return clusters;
    }

    private final View.OnClickListener onLegendBar = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Toggling the button fires onLegendToggle, so tapping the bar expands or collapses
            // the legend.
            binding.servicesLegendToggle.toggle();
        }
    };

    private final CompoundButton.OnCheckedChangeListener onLegendToggle = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            toggleExpansion();
        }
    };

    private void toggleExpansion() {
        // Animates the legend open or closed to match the toggle's checked state.
        AnimationHelper.toggle(binding.servicesLegend, binding.servicesLegendToggle.isChecked());
    }

    @Override
    protected void populateMap(GoogleMap googleMap) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Old markers are cleared first so that refiltering does not stack markers.
        googleMap.clear();
        for (List<Service> cluster : visibleServices) {
            // add service marker to map
            if(cluster.size() > 0) {
                // Every service in a cluster shares its coordinates, so the first one's position
                // stands for the cluster, and the snippet lists every title on its own line.
                LatLng pos = new LatLng(cluster.get(0).latitude, cluster.get(0).longitude);
                StringBuilder snippet = new StringBuilder();
                for(Service s : cluster){
                    snippet.append(s.title);
                    snippet.append("\n");
                }
                googleMap.addMarker(new MarkerOptions().position(pos).snippet(snippet.toString()).icon(getClusteredIcon(cluster)));
                // add service marker to bounds
                builder.include(pos);
            }
        }
    }

    private BitmapDescriptor getClusteredIcon(List<Service> services) {
        List<Integer> activeTypes = new ArrayList<>();
        for (Service s : services) {
            // Collects distinct icon resource ids rather than types, so types sharing an icon draw
            // it only once.
            if (!activeTypes.contains(ServiceLegend.getIconForType(s.type)))
                activeTypes.add(ServiceLegend.getIconForType(s.type));
        }

        // Icons are laid out in a near-square grid: 3 icons give cols = ceil(sqrt 3) = 2 and rows
        // = ceil(3 / 2) = 2; with a 40 px icon size the bitmap is 2 * 40 - 5 = 75 px on each side,
        // and icon 2 lands in column 0, row 1, at (0, 35).
        int cols = (int) Math.ceil(Math.sqrt(activeTypes.size()));
        int rows = (int) Math.ceil((float) activeTypes.size() / (float) cols);
        int size = getResources().getDimensionPixelSize(R.dimen.map_marker_icon);

        Bitmap b = Bitmap.createBitmap(size * cols - (cols - 1) * COLLAPSE_WIDTH, size * rows - (rows - 1) * COLLAPSE_WIDTH, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        for (int i = 0; i < activeTypes.size(); i++) {
            int x = i % cols;
            int y = i / cols;

            c.drawBitmap(getMarkerIcon(activeTypes.get(i)), size * x - (x * COLLAPSE_WIDTH), size * y - (y * COLLAPSE_WIDTH), null);
        }

        return BitmapDescriptorFactory.fromBitmap(b);
    }

    private Bitmap getMarkerIcon(int iconId) {
        // The drawable must be a BitmapDrawable for this cast; it is scaled to the marker icon
        // size once and then reused from the cache.
        if (!markerCache.containsKey(iconId)) {
            Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(getActivity(), iconId)).getBitmap();

            int size = getResources().getDimensionPixelSize(R.dimen.map_marker_icon);
            bm = Bitmap.createScaledBitmap(bm, size, size, true);
            markerCache.put(iconId, bm);
        }
        return markerCache.get(iconId);
    }

    @Override
    public void onClick(View target) {
        // Tapping a row toggles its switch here; a tap on the switch itself has already toggled
        // it, and a tap on the icon leaves the switches unchanged. Filtering runs in every case.
        if(target instanceof LinearLayout){
            LinearLayout layout = (LinearLayout)target;

            for (int i = 0; i < layout.getChildCount(); i++) {
                if(layout.getChildAt(i) instanceof Switch){
                    ((Switch)layout.getChildAt(i)).toggle();
                }
            }
        }
        applyFiltering();
    }
}
