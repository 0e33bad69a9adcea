package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Google Play services (location), which cannot run under Robolectric: only the members the app calls. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
