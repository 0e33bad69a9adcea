package eu.zalvania.almedalenjustnu.FragmentCallbacks;

/**
 * Receives the chosen time frame as a start and an end long.
 */
public interface TimePickerFragmentCallback {

  /**
   * Called when the user has selected a time frame.
   *
   * @param startTime start time
   * @param endTime   end time
   */
  void onSelectedDateChanged(long startTime, long endTime);
}
