/*
 * Binds a LinearLayout root holding front and back highlight image views. inflate creates it
 * unattached and passes the root to bind, which finds both images in order and builds the holder
 * or throws on the first missing one.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_select_side_by_side_musclegroups.xml, each looked up once by id when bound.
 */
public final class WidgetSelectSideBySideMusclegroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView highlightFront;

  @NonNull
  public final ImageView highlightBack;

  private WidgetSelectSideBySideMusclegroupsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView highlightFront, @NonNull ImageView highlightBack) {
    this.rootView = rootView;
    this.highlightFront = highlightFront;
    this.highlightBack = highlightBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSelectSideBySideMusclegroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSelectSideBySideMusclegroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the layout root, not parent; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.widget_select_side_by_side_musclegroups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSelectSideBySideMusclegroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highlight_front;
      ImageView highlightFront = ViewBindings.findChildViewById(rootView, id);
      if (highlightFront == null) {
        break missingId;
      }

      // Reached only if highlight_front was found; if this lookup fails, id now names
      // highlight_back, so the message reports it.
      id = R.id.highlight_back;
      ImageView highlightBack = ViewBindings.findChildViewById(rootView, id);
      if (highlightBack == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WidgetSelectSideBySideMusclegroupsBinding((LinearLayout) rootView, highlightFront,
          highlightBack);
    }
    // The id's resource name replaces the numeric value in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
