/*
 * Host contract for swapping the shown fragment, optionally after emptying the back stack.
 */
package eu.zalvania.almedalenjustnu.FragmentCallbacks;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {

  void clearBackStackAndShowFragment(Fragment fragment);

  void showFragment(Fragment fragment);

  void clearBackStack();
}
