/*
 * Wraps the splash screen layout, an image view and a status text view under a RelativeLayout
 * root. The inflate overloads build the view tree from the layout resource and hand it to bind.
 * bind resolves both children by id and only then calls the private constructor, so every field of
 * a returned binding is non-null. getRoot returns the same root view that bind received.
 */
package eu.zalvania.almedalenjustnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.zalvania.almedalenjustnu.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashScreen;

  @NonNull
  public final TextView splashStatus;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView splashScreen, @NonNull TextView splashStatus) {
    this.rootView = rootView;
    this.splashScreen = splashScreen;
    this.splashStatus = splashStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the next step so the view is added to the parent once; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The splash image is checked before the status text, so when both are absent the exception
      // names the image's id.
      id = R.id.splashScreen;
      ImageView splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      id = R.id.splash_status;
      TextView splashStatus = ViewBindings.findChildViewById(rootView, id);
      if (splashStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the two children may sit
      // anywhere beneath it.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, splashScreen, splashStatus);
    }
    // Reached only through a break, so id still holds the child that was not found; its resource
    // name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
