/*
 * Holds typed references to five views of the help-services layout, whose root is a
 * RelativeLayout. The inflate overloads load R.layout.fragment_help_services and hand it to bind.
 * bind looks up frame, the legend views, the legend toggle and the switch list in that order, and
 * builds an instance only when all five are found. A missing id raises a NullPointerException
 * naming it.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconToggleButton;

import eu.zalvania.almedalenjustnu.R;

public final class FragmentHelpServicesBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout servicesLegend;

  /**
   * A second RelativeLayout nested below the root; it is a separate field, not the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout servicesLegendBar;

  /**
   * An Iconify IconToggleButton, a ToggleButton subclass, so it holds a checked state that callers
   * read and set themselves.
   */
  @NonNull
  public final IconToggleButton servicesLegendToggle;

  @NonNull
  public final LinearLayout servicesSwitchList;

  private FragmentHelpServicesBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout servicesLegend, @NonNull RelativeLayout servicesLegendBar,
      @NonNull IconToggleButton servicesLegendToggle, @NonNull LinearLayout servicesSwitchList) {
    this.rootView = rootView;
    this.frame = frame;
    this.servicesLegend = servicesLegend;
    this.servicesLegendBar = servicesLegendBar;
    this.servicesLegendToggle = servicesLegendToggle;
    this.servicesSwitchList = servicesSwitchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that LayoutInflater returns the layout root; adding it by hand when
    // attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpServicesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The first failed lookup ends the block: with both frame and services_switch_list missing,
      // only frame appears in the message.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.services_legend;
      LinearLayout servicesLegend = ViewBindings.findChildViewById(rootView, id);
      if (servicesLegend == null) {
        break missingId;
      }

      id = R.id.services_legend_bar;
      RelativeLayout servicesLegendBar = ViewBindings.findChildViewById(rootView, id);
      if (servicesLegendBar == null) {
        break missingId;
      }

      id = R.id.services_legend_toggle;
      IconToggleButton servicesLegendToggle = ViewBindings.findChildViewById(rootView, id);
      if (servicesLegendToggle == null) {
        break missingId;
      }

      id = R.id.services_switch_list;
      LinearLayout servicesSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (servicesSwitchList == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the RelativeLayout cast on rootView is checked
      // here and nowhere earlier.
      return new FragmentHelpServicesBinding((RelativeLayout) rootView, frame, servicesLegend,
          servicesLegendBar, servicesLegendToggle, servicesSwitchList);
    }
    // id is the lookup that broke out; its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
