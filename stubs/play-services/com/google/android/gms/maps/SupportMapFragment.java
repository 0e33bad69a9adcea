package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services (maps), which cannot run under Robolectric: only the members the app calls.
 * Its view is the stand-in map: an info-window slot above the marker rows. The map goes to the
 * getMapAsync callbacks once the fragment is resumed, as the real one does when its map is ready.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;
    private boolean shown;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (isResumed()) {
            deliverMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout infoWindow = new LinearLayout(inflater.getContext());
        LinearLayout markerRows = new LinearLayout(inflater.getContext());
        markerRows.setOrientation(LinearLayout.VERTICAL);
        content.addView(infoWindow);
        content.addView(markerRows);
        map = new GoogleMap(infoWindow, markerRows);
        shown = false;

        ScrollView view = new ScrollView(inflater.getContext());
        view.addView(content);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        deliverMap();
    }

    private void deliverMap() {
        List<OnMapReadyCallback> ready = new ArrayList<>(callbacks);
        callbacks.clear();
        for (OnMapReadyCallback callback : ready) {
            callback.onMapReady(map);
        }
        if (!shown) {
            shown = true;
            map.onFirstShown();
        }
    }
}
