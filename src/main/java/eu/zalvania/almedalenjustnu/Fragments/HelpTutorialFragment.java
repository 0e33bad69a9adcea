/*
 * Displays the static help tutorial layout; the fragment keeps no state and does nothing beyond
 * inflating it, and its empty public constructor lets the system recreate it.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.R;

public class HelpTutorialFragment extends Fragment {

    public HelpTutorialFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_help_tutorial, container, false);
    }
}
