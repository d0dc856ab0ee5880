/*
 * Inflates or wraps a LinearLayout-rooted layout and binds eleven required views: three numbered
 * TextView groups, three numbered circle views, a pie chart and a water view. bind looks them up
 * in a fixed order and throws with the name of the first one that is missing. Both inflate
 * overloads route through bind, so every field of a binding is non-null. The numbered fields match
 * by suffix, for example bodymetric1, circle1 and percentage1, only through their ids; the binding
 * does not link them in any other way.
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

import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionCircleView;
import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionPieChart;
import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionWaterView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_body_composition_card.xml.
 */
public final class WidgetBodyCompositionCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bodymetric1;

  @NonNull
  public final TextView bodymetric2;

  @NonNull
  public final TextView bodymetric3;

  /**
   * chart, circle1 to circle3 and water are custom view types, so the layout must declare those
   * exact classes for the lookups below to return them.
   */
  @NonNull
  public final BodyCompositionPieChart chart;

  @NonNull
  public final BodyCompositionCircleView circle1;

  @NonNull
  public final BodyCompositionCircleView circle2;

  @NonNull
  public final BodyCompositionCircleView circle3;

  @NonNull
  public final TextView percentage1;

  @NonNull
  public final TextView percentage2;

  @NonNull
  public final TextView percentage3;

  @NonNull
  public final BodyCompositionWaterView water;

  public WidgetBodyCompositionCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodymetric1, @NonNull TextView bodymetric2, @NonNull TextView bodymetric3,
      @NonNull BodyCompositionPieChart chart, @NonNull BodyCompositionCircleView circle1, @NonNull BodyCompositionCircleView circle2, @NonNull BodyCompositionCircleView circle3,
      @NonNull TextView percentage1, @NonNull TextView percentage2, @NonNull TextView percentage3,
      @NonNull BodyCompositionWaterView water) {
    this.rootView = rootView;
    this.bodymetric1 = bodymetric1;
    this.bodymetric2 = bodymetric2;
    this.bodymetric3 = bodymetric3;
    this.chart = chart;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.percentage1 = percentage1;
    this.percentage2 = percentage2;
    this.percentage3 = percentage3;
    this.water = water;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBodyCompositionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBodyCompositionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens explicitly, so a
    // call with attachToParent true and a null parent cannot succeed.
    View root = inflater.inflate(R.layout.widget_body_composition_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBodyCompositionCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is bodymetric1 to bodymetric3, chart, circle1 to circle3, percentage1 to
    // percentage3 and then water; a break anywhere leaves id on the view that failed.
    missingId: {
      id = R.id.bodymetric1;
      TextView bodymetric1 = ViewBindings.findChildViewById(rootView, id);
      if (bodymetric1 == null) {
        break missingId;
      }

      id = R.id.bodymetric2;
      TextView bodymetric2 = ViewBindings.findChildViewById(rootView, id);
      if (bodymetric2 == null) {
        break missingId;
      }

      id = R.id.bodymetric3;
      TextView bodymetric3 = ViewBindings.findChildViewById(rootView, id);
      if (bodymetric3 == null) {
        break missingId;
      }

      id = R.id.chart;
      BodyCompositionPieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.circle1;
      // Typing the result as BodyCompositionCircleView means a view with this id but another class
      // throws ClassCastException instead of reaching the missing-view path.
      BodyCompositionCircleView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      BodyCompositionCircleView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      BodyCompositionCircleView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.percentage1;
      TextView percentage1 = ViewBindings.findChildViewById(rootView, id);
      if (percentage1 == null) {
        break missingId;
      }

      id = R.id.percentage2;
      TextView percentage2 = ViewBindings.findChildViewById(rootView, id);
      if (percentage2 == null) {
        break missingId;
      }

      id = R.id.percentage3;
      TextView percentage3 = ViewBindings.findChildViewById(rootView, id);
      if (percentage3 == null) {
        break missingId;
      }

      id = R.id.water;
      BodyCompositionWaterView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      // The argument order must match the constructor: the bodymetric views come before chart and
      // the circles, and water comes last. Swapping two same-typed arguments would compile and
      // bind the wrong views.
      return new WidgetBodyCompositionCardBinding((LinearLayout) rootView, bodymetric1, bodymetric2,
          bodymetric3, chart, circle1, circle2, circle3, percentage1, percentage2, percentage3,
          water);
    }
    // Suppose percentage2 and water are both missing. The break at percentage2 stops the search,
    // so water is never checked and the message names only percentage2; once that is fixed, the
    // next bind reports water.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
