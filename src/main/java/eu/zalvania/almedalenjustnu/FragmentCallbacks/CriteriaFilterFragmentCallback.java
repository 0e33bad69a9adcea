package eu.zalvania.almedalenjustnu.FragmentCallbacks;

import java.util.ArrayList;

/**
 * Implemented by the host activity. CriteriaFilterFragment casts its context to this type in
 * onAttach, so a host without it fails there.
 */
public interface CriteriaFilterFragmentCallback {
  /**
   * When result from CriteriaFilterFragment is received.
   * @param selectedCategoryField The selected category field
   * @param categorySelections Listing of checked categories
   * @param selectedCriteriaField The selected criteria field
   * @param numCriteriaSelections The number of selected criterias
   * @param criteriaSelections Listing of checked criterias
   */
  void onCriteriaFilterChanged(int selectedCategoryField, ArrayList<String> categorySelections,
                               int selectedCriteriaField, int numCriteriaSelections,
                               ArrayList<String> criteriaSelections);
}
