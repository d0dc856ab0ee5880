/*
 * Wraps the body composition layout so that callers reach each child view through a typed final
 * field instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * resolves all eight children and then builds the instance. The fields are set once in the
 * constructor and never change, so the binding keeps the same view objects for as long as it
 * lives. If any child is absent, no binding is created and bind throws instead.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionPieChart;
import velrato.android.features.progress.presentation.widget.bodycomposition.BodyCompositionWaterView;
import velrato.android.features.progress.presentation.screen.detail.view.graph.CallOut;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_body_composition.xml.
 */
public final class FragmentBodyCompositionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the given root to LinearLayout, so a root of another
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CallOut callout;

  @NonNull
  public final BodyCompositionPieChart chart;

  @NonNull
  public final View chartCenter;

  @NonNull
  public final View info;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BodyCompositionWaterView water;

  public FragmentBodyCompositionBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull CallOut callout, @NonNull BodyCompositionPieChart chart,
      @NonNull View chartCenter, @NonNull View info, @NonNull RecyclerView list,
      @NonNull NestedScrollView scrollView, @NonNull BodyCompositionWaterView water) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.callout = callout;
    this.chart = chart;
    this.chartCenter = chartCenter;
    this.info = info;
    this.list = list;
    this.scrollView = scrollView;
    this.water = water;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but forces attach to false, so the inflater can still build layout params from
    // the parent. Attaching is done separately below, which means bind always receives the
    // inflated layout root rather than the parent that inflate would return if it attached itself.
    View root = inflater.inflate(R.layout.fragment_body_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyCompositionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the error path. id is set
    // before each lookup, so after a break it names the first missing view in this order. For
    // example, with both chart and water absent, the message reports chart.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.callout;
      CallOut callout = ViewBindings.findChildViewById(rootView, id);
      if (callout == null) {
        break missingId;
      }

      id = R.id.chart;
      BodyCompositionPieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_center;
      View chartCenter = ViewBindings.findChildViewById(rootView, id);
      if (chartCenter == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.water;
      BodyCompositionWaterView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentBodyCompositionBinding((LinearLayout) rootView, actionButton, callout,
          chart, chartCenter, info, list, scrollView, water);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
