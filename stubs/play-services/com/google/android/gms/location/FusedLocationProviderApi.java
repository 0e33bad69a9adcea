package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services (location), which cannot run under Robolectric: only the members the app calls.
 * Hands on to Android's LocationManager, GPS provider.
 */
public final class FusedLocationProviderApi {

    public Location getLastLocation(GoogleApiClient client) {
        return client.getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        android.location.LocationListener updates = listener::onLocationChanged;
        client.addLocationListener(updates);
        client.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, updates, Looper.getMainLooper());
    }
}
