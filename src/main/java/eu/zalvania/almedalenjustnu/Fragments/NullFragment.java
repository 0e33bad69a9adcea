/*
 * Empty fragment that adds nothing to the Fragment base class.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import androidx.fragment.app.Fragment;

public class NullFragment extends Fragment {
}
