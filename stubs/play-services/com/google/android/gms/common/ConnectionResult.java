package com.google.android.gms.common;

/** Stand-in for Google Play services (location), which cannot run under Robolectric: only the members the app calls. */
public final class ConnectionResult {
}
