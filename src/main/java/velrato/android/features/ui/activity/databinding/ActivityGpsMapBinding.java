/*
 * Binds the map screen's layout: a ConstraintLayout holding the path map view, a back arrow image
 * and the button for reporting wrong location data. Callers get an instance through inflate or
 * bind. Only bind constructs it, and only after all three lookups succeed, so the fields are never
 * null once it returns.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_gps_map.xml, each looked up once by id when bound.
 */
public final class ActivityGpsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GpsPathMapView gpsMapView;

  @NonNull
  public final ImageView backArrowButton;

  @NonNull
  public final Button incorrectLocationDataButton;

  private ActivityGpsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull GpsPathMapView gpsMapView, @NonNull ImageView backArrowButton,
      @NonNull Button incorrectLocationDataButton) {
    this.rootView = rootView;
    this.gpsMapView = gpsMapView;
    this.backArrowButton = backArrowButton;
    this.incorrectLocationDataButton = incorrectLocationDataButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without any layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout's root as the result of inflation, and attaching is done
    // separately when asked for.
    View root = inflater.inflate(R.layout.activity_gps_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsMapBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label jumps past the return to the throw, with id naming the lookup
    // that failed.
    missingId: {
      // The map view is checked first, so if it and a button are both absent, only gps_map_view
      // appears in the error.
      id = R.id.gps_map_view;
      GpsPathMapView gpsMapView = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapView == null) {
        break missingId;
      }

      id = R.id.back_arrow_button;
      ImageView backArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowButton == null) {
        break missingId;
      }

      id = R.id.incorrect_location_data_button;
      Button incorrectLocationDataButton = ViewBindings.findChildViewById(rootView, id);
      if (incorrectLocationDataButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGpsMapBinding((ConstraintLayout) rootView, gpsMapView, backArrowButton,
          incorrectLocationDataButton);
    }
    // Builds the message from the resource name of whichever id was current when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
