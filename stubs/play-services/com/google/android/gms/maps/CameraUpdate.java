package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls. A bounds to show, or a zoom to take. */
public final class CameraUpdate {
    final LatLngBounds bounds;
    final Float zoom;

    CameraUpdate(LatLngBounds bounds, Float zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
