package com.google.android.gms.maps;

/** Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
