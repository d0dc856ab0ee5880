/*
 * Binds the widget_brand_aware_toggle layout to a typed holder of a FrameLayout root, a TextView
 * and a child typed as plain View. Both inflate overloads finish in bind, which finds the two
 * children by id and builds the holder only when both exist. If either is missing, bind throws a
 * NullPointerException that names it.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_brand_aware_toggle.xml, each looked up once by id when bound.
 */
public final class WidgetBrandAwareToggleBinding implements ViewBinding {
  /**
   * A FrameLayout root, returned as such by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionTitle;

  /**
   * Typed as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View clickOverlay;

  private WidgetBrandAwareToggleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView optionTitle, @NonNull View clickOverlay) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.clickOverlay = clickOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static WidgetBrandAwareToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBrandAwareToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.widget_brand_aware_toggle, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static WidgetBrandAwareToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_title;
      // Casting to TextView on assignment makes a different view type under option_title throw
      // ClassCastException.
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.click_overlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      return new WidgetBrandAwareToggleBinding((FrameLayout) rootView, optionTitle, clickOverlay);
    }
    // Whichever of the two ids broke out is named, e.g. ":id/click_overlay" when only the overlay
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
