package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls. A marker put on the map from its options. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public Bitmap getIcon() {
        return options.icon == null ? null : options.icon.bitmap;
    }
}
