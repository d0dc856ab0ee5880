/*
 * Inflates or wraps a LinearLayout-rooted layout and binds three required TextViews: a water
 * percentage, a caption and a weight. bind looks them up in that order and throws naming the first
 * one absent, and both inflate overloads pass their root through it.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_body_composition_water.xml.
 */
public final class WidgetBodyCompositionWaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bodyCompositionWaterPercentage;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView weight;

  /**
   * Three parameters share the type TextView, so a call site that swaps them compiles but binds
   * the wrong views; bind passes them in declaration order.
   */
  public WidgetBodyCompositionWaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyCompositionWaterPercentage, @NonNull TextView caption,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.bodyCompositionWaterPercentage = bodyCompositionWaterPercentage;
    this.caption = caption;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBodyCompositionWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBodyCompositionWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at inflation; the root is added to it separately,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_body_composition_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBodyCompositionWaterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the three lookups so the exception can name the view that
    // failed. If caption is missing, weight is never searched and the message names caption.
    missingId: {
      id = R.id.body_composition_water_percentage;
      TextView bodyCompositionWaterPercentage = ViewBindings.findChildViewById(rootView, id);
      if (bodyCompositionWaterPercentage == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new WidgetBodyCompositionWaterBinding((LinearLayout) rootView,
          bodyCompositionWaterPercentage, caption, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
