package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls. */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
