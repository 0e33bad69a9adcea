/*
 * Pairs each service type code with a map icon drawable, a legend title string and a default flag.
 * The static legends array is the only table. The static initializer indexes it by type into
 * typeVsIcon, so getIconForType needs a single map lookup and falls back to the generic marker for
 * unknown codes.
 */
package eu.zalvania.almedalenjustnu.Models;

import eu.zalvania.almedalenjustnu.Models.Enums.ServiceType;
import eu.zalvania.almedalenjustnu.R;

import java.util.HashMap;
import java.util.Map;

public class ServiceLegend {

    /**
     * Keyed by type code, valued by drawable id, and filled once in the static block. If two
     * legends shared a type, the later one would win.
     */
    private static final Map<Integer, Integer> typeVsIcon;
    public final int icon, type, title;
    /**
     * True for the first fourteen legends, which use the four-argument constructor; the
     * three-argument constructor sets it to false.
     */
    public final boolean isDefault;

    /**
     * Each of the 22 ServiceType codes appears once here, and Unknown uses the same marker icon
     * that getIconForType returns as its fallback.
     */
    public static final ServiceLegend[] legends = new ServiceLegend[]{
            new ServiceLegend(R.drawable.map_wc, ServiceType.WC, R.string.legend_wc, true),
            new ServiceLegend(R.drawable.map_hcp_wc, ServiceType.RWC, R.string.legend_rwc, true),
            new ServiceLegend(R.drawable.map_hcp, ServiceType.HCParkering, R.string.legend_parking_wheelchair, true),
            new ServiceLegend(R.drawable.map_bus, ServiceType.CityTrafik, R.string.legend_bus_city, true),
            new ServiceLegend(R.drawable.map_bus2, ServiceType.CountryTrafik, R.string.legend_bus_country, true),
            new ServiceLegend(R.drawable.map_bus_flight, ServiceType.AirportTrafik, R.string.legend_bus_flight, true),
            new ServiceLegend(R.drawable.map_cab, ServiceType.Taxi, R.string.legend_taxi, true),
            new ServiceLegend(R.drawable.map_heart, ServiceType.CPR, R.string.legend_cpr, true),
            new ServiceLegend(R.drawable.map_medic, ServiceType.Medic, R.string.legend_medic, true),
            new ServiceLegend(R.drawable.map_atm, ServiceType.ATM, R.string.legend_atm, true),
            new ServiceLegend(R.drawable.map_region, ServiceType.Meetingpoint, R.string.legend_meeting, true),
            new ServiceLegend(R.drawable.map_press, ServiceType.Press, R.string.legend_press, true),
            new ServiceLegend(R.drawable.map_info, ServiceType.Info, R.string.legend_info, true),
            new ServiceLegend(R.drawable.map_parking, ServiceType.Parking, R.string.legend_parking_car, true),
            new ServiceLegend(R.drawable.map_misc, ServiceType.Misc, R.string.legend_misc),
            new ServiceLegend(R.drawable.map_magazine_2020, ServiceType.Magazines, R.string.legend_magazines),
            new ServiceLegend(R.drawable.map_bike_p, ServiceType.BikeParking, R.string.legend_parking_bike),
            new ServiceLegend(R.drawable.map_recycling_place, ServiceType.Recycle, R.string.legend_recycle),
            new ServiceLegend(R.drawable.map_water, ServiceType.V, R.string.legend_water),
            new ServiceLegend(R.drawable.map_recycle, ServiceType.K, R.string.legend_collection),
            new ServiceLegend(R.drawable.map_restaurant, ServiceType.Restaurant, R.string.legend_restaurant),
            new ServiceLegend(R.drawable.map_marker, ServiceType.Unknown, R.string.legend_unknown)
    };

    public ServiceLegend(final int icon, final int type, final int title) {
        this(icon, type, title, false);
    }

    public ServiceLegend(final int icon, final int type, final int title, final boolean isDefault) {
        this.icon = icon;
        this.type = type;
        this.title = title;
        this.isDefault = isDefault;
    }

    static {
        // This block must stay below the legends declaration, because static initializers run in
        // source order and legends would still be null above it.
        typeVsIcon = new HashMap<>();
        for (ServiceLegend legend : legends) {
            typeVsIcon.put(legend.type, legend.icon);
        }
    }

    /**
     * Example: type 10 (WC) returns map_wc, while a code with no legend, such as 99, finds null in
     * the map and gets map_marker.
     */
    public static int getIconForType(final int type) {
        final int icon;
        final Integer drawableId = typeVsIcon.get(type);
        // The check is required because unboxing a missing entry directly into an int would throw
        // NullPointerException.
        if (drawableId == null) {
            icon = R.drawable.map_marker;
        } else {
            icon = drawableId;
        }
        return icon;
    }
}
