/*
 * Binds the progress card layout, a FrameLayout root with nine required children: a LinearLayout
 * container, the metricName, proLabel and value texts, a delta icon and delta text, a
 * ProgressGraph, and timeFrameStart and timeFrameEnd texts. Both inflate overloads build the tree
 * and hand its root to bind. bind finds each child by id, in a fixed order, and throws naming the
 * first one absent. The private root is returned by getRoot typed as a FrameLayout.
 */
package velrato.androd.features.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.progress.presentation.widget.graph.ProgressGraph;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_progress_card.xml, each looked up once by id when bound.
 */
public final class WidgetProgressCardBinding implements ViewBinding {
  /**
   * Private so that getRoot is its only way out; the cast in bind is what lets getRoot return it
   * as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView metricName;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView deltaIcon;

  @NonNull
  public final TextView deltaValue;

  @NonNull
  public final ProgressGraph graph;

  @NonNull
  public final TextView timeFrameStart;

  @NonNull
  public final TextView timeFrameEnd;

  private WidgetProgressCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView metricName, @NonNull TextView proLabel, @NonNull TextView value,
      @NonNull ImageView deltaIcon, @NonNull TextView deltaValue, @NonNull ProgressGraph graph,
      @NonNull TextView timeFrameStart, @NonNull TextView timeFrameEnd) {
    this.rootView = rootView;
    this.container = container;
    this.metricName = metricName;
    this.proLabel = proLabel;
    this.value = value;
    this.deltaIcon = deltaIcon;
    this.deltaValue = deltaValue;
    this.graph = graph;
    this.timeFrameStart = timeFrameStart;
    this.timeFrameEnd = timeFrameEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this card's own root while a given parent still sets
    // its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.metric_name;
      TextView metricName = ViewBindings.findChildViewById(rootView, id);
      if (metricName == null) {
        break missingId;
      }

      id = R.id.pro_label;
      TextView proLabel = ViewBindings.findChildViewById(rootView, id);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.delta_icon;
      ImageView deltaIcon = ViewBindings.findChildViewById(rootView, id);
      if (deltaIcon == null) {
        break missingId;
      }

      id = R.id.delta_value;
      TextView deltaValue = ViewBindings.findChildViewById(rootView, id);
      if (deltaValue == null) {
        break missingId;
      }

      id = R.id.graph;
      // findChildViewById's result is cast to ProgressGraph here, so a view of another type under
      // R.id.graph throws ClassCastException rather than returning null.
      ProgressGraph graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.time_frame_start;
      TextView timeFrameStart = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameStart == null) {
        break missingId;
      }

      id = R.id.time_frame_end;
      TextView timeFrameEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameEnd == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new WidgetProgressCardBinding((FrameLayout) rootView, container, metricName, proLabel,
          value, deltaIcon, deltaValue, graph, timeFrameStart, timeFrameEnd);
    }
    // Example: if time_frame_end is absent, the eight earlier lookups pass, id is
    // R.id.time_frame_end, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
