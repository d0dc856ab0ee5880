/*
 * Binds the speed and elevation graph panel: a FrameLayout root holding three text views each for
 * speed and elevation, the line graph, a slider, a blur view and a plain overlay view. inflate
 * creates the layout without attaching, optionally adds it to the parent, and passes it to bind,
 * which looks up all ten children in a fixed order and only then constructs the holder. The fields
 * are final and set once, so binding a different root needs a new holder.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.blur.BlurView;
import velrato.android.common.presentation.widget.slider.SliderView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationLineGraph;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_speed_elevation_graph.xml, each looked up once by id when bound.
 */
public final class ViewSpeedElevationGraphBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView graphSpeedTitleValue;

  @NonNull
  public final TextView graphSpeedTitleUnit;

  @NonNull
  public final TextView graphSpeedSubtitle;

  @NonNull
  public final TextView graphElevationTitleValue;

  @NonNull
  public final TextView graphElevationTitleUnit;

  @NonNull
  public final TextView graphElevationSubtitle;

  @NonNull
  public final SpeedElevationLineGraph speedElevationGraph;

  @NonNull
  public final SliderView graphHighlightSlider;

  @NonNull
  public final BlurView blurView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View proOverlay;

  private ViewSpeedElevationGraphBinding(@NonNull FrameLayout rootView,
      @NonNull TextView graphSpeedTitleValue, @NonNull TextView graphSpeedTitleUnit,
      @NonNull TextView graphSpeedSubtitle, @NonNull TextView graphElevationTitleValue,
      @NonNull TextView graphElevationTitleUnit, @NonNull TextView graphElevationSubtitle,
      @NonNull SpeedElevationLineGraph speedElevationGraph,
      @NonNull SliderView graphHighlightSlider, @NonNull BlurView blurView,
      @NonNull View proOverlay) {
    this.rootView = rootView;
    this.graphSpeedTitleValue = graphSpeedTitleValue;
    this.graphSpeedTitleUnit = graphSpeedTitleUnit;
    this.graphSpeedSubtitle = graphSpeedSubtitle;
    this.graphElevationTitleValue = graphElevationTitleValue;
    this.graphElevationTitleUnit = graphElevationTitleUnit;
    this.graphElevationSubtitle = graphElevationSubtitle;
    this.speedElevationGraph = speedElevationGraph;
    this.graphHighlightSlider = graphHighlightSlider;
    this.blurView = blurView;
    this.proOverlay = proOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeedElevationGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeedElevationGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; attaching by hand
    // afterwards keeps the returned view the layout root, which bind requires, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_speed_elevation_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeedElevationGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when any one returns null the break leaves id
    // at that view; e.g. if the graph is found but graph_highlight_slider is missing, the
    // exception names graph_highlight_slider and the blur_view and pro_overlay lookups never run.
    missingId: {
      id = R.id.graph_speed_title_value;
      TextView graphSpeedTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (graphSpeedTitleValue == null) {
        break missingId;
      }

      id = R.id.graph_speed_title_unit;
      TextView graphSpeedTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (graphSpeedTitleUnit == null) {
        break missingId;
      }

      id = R.id.graph_speed_subtitle;
      TextView graphSpeedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphSpeedSubtitle == null) {
        break missingId;
      }

      id = R.id.graph_elevation_title_value;
      TextView graphElevationTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (graphElevationTitleValue == null) {
        break missingId;
      }

      id = R.id.graph_elevation_title_unit;
      TextView graphElevationTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (graphElevationTitleUnit == null) {
        break missingId;
      }

      id = R.id.graph_elevation_subtitle;
      TextView graphElevationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphElevationSubtitle == null) {
        break missingId;
      }

      id = R.id.speed_elevation_graph;
      // The generic result is cast to SpeedElevationLineGraph at this assignment, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      SpeedElevationLineGraph speedElevationGraph = ViewBindings.findChildViewById(rootView, id);
      if (speedElevationGraph == null) {
        break missingId;
      }

      id = R.id.graph_highlight_slider;
      SliderView graphHighlightSlider = ViewBindings.findChildViewById(rootView, id);
      if (graphHighlightSlider == null) {
        break missingId;
      }

      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.pro_overlay;
      View proOverlay = ViewBindings.findChildViewById(rootView, id);
      if (proOverlay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a FrameLayout.
      return new ViewSpeedElevationGraphBinding((FrameLayout) rootView, graphSpeedTitleValue,
          graphSpeedTitleUnit, graphSpeedSubtitle, graphElevationTitleValue,
          graphElevationTitleUnit, graphElevationSubtitle, speedElevationGraph,
          graphHighlightSlider, blurView, proOverlay);
    }
    // getResourceName turns the numeric id into its resource name for the message; the exception
    // thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
