package eu.zalvania.almedalenjustnu.FragmentCallbacks;

/**
 * Simple way of handling results of a sub-fragment.
 * When a Fragment has been started for a result,
 * the onFragmentReturn can be used to pass return value.
 */
public interface OnFragmentResultListener {

  /**
   * Called when previous fragment is resumed.
   */
  void onFragmentReturn();
}
