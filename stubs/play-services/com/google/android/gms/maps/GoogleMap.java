package com.google.android.gms.maps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls.
 * Instead of tiles it lists its markers, one row each (icon and title, else the snippet's first
 * line), in the map fragment's view. A click on a row opens the marker's info window above the
 * rows, and a click on the info window goes to the info-window click listener.
 */
public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final LinearLayout infoWindow;
    private final LinearLayout markerRows;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);

    GoogleMap(LinearLayout infoWindow, LinearLayout markerRows) {
        this.infoWindow = infoWindow;
        this.markerRows = markerRows;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.bounds != null ? update.bounds.getCenter() : cameraPosition.target;
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target, zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        LinearLayout row = new LinearLayout(markerRows.getContext());
        ImageView icon = new ImageView(markerRows.getContext());
        icon.setImageBitmap(marker.getIcon());
        TextView label = new TextView(markerRows.getContext());
        label.setText(marker.getTitle() != null ? marker.getTitle() : String.valueOf(marker.getSnippet()).split("\n")[0]);
        row.addView(icon);
        row.addView(label);
        row.setOnClickListener(v -> showInfoWindow(marker));
        markerRows.addView(row);
        return marker;
    }

    public void clear() {
        markerRows.removeAllViews();
        infoWindow.removeAllViews();
    }

    private void showInfoWindow(final Marker marker) {
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            TextView title = new TextView(infoWindow.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow.removeAllViews();
        infoWindow.addView(view);
    }

    /**
     * The map has shown for the first time: the camera-change listener hears of it.
     */
    void onFirstShown() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }
}
