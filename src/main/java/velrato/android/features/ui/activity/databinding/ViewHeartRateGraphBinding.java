/*
 * Wraps the view_heart_rate_graph layout: a ConstraintLayout root holding a HeartRateLineGraph
 * plus text views for average and maximum bpm, three axis labels, a side zone view and five zone
 * legend labels. inflate creates the tree and passes it to bind, which looks up the fourteen
 * children in a fixed order and stops at the first absent one. Once built, every field is final
 * and was checked for null in bind, so code that fills the graph and its labels can use the fields
 * directly.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_heart_rate_graph.xml, each looked up once by id when bound.
 */
public final class ViewHeartRateGraphBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView graphBpmAverageTitle;

  @NonNull
  public final TextView graphBpmAverageSubtitle;

  @NonNull
  public final TextView graphBpmMaxTitle;

  @NonNull
  public final TextView graphBpmMaxSubtitle;

  @NonNull
  public final TextView graphLabelMax;

  @NonNull
  public final TextView graphLabelMid;

  @NonNull
  public final TextView graphLabelMin;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sideZoneOne;

  /**
   * Typed as the app's own graph class, so a view of another class under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final HeartRateLineGraph heartRateGraph;

  @NonNull
  public final TextView legendZoneOneLabel;

  @NonNull
  public final TextView legendZoneTwoLabel;

  @NonNull
  public final TextView legendZoneThreeLabel;

  @NonNull
  public final TextView legendZoneFourLabel;

  @NonNull
  public final TextView legendZoneFiveLabel;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ViewHeartRateGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView graphBpmAverageTitle, @NonNull TextView graphBpmAverageSubtitle,
      @NonNull TextView graphBpmMaxTitle, @NonNull TextView graphBpmMaxSubtitle,
      @NonNull TextView graphLabelMax, @NonNull TextView graphLabelMid,
      @NonNull TextView graphLabelMin, @NonNull View sideZoneOne,
      @NonNull HeartRateLineGraph heartRateGraph, @NonNull TextView legendZoneOneLabel,
      @NonNull TextView legendZoneTwoLabel, @NonNull TextView legendZoneThreeLabel,
      @NonNull TextView legendZoneFourLabel, @NonNull TextView legendZoneFiveLabel) {
    this.rootView = rootView;
    this.graphBpmAverageTitle = graphBpmAverageTitle;
    this.graphBpmAverageSubtitle = graphBpmAverageSubtitle;
    this.graphBpmMaxTitle = graphBpmMaxTitle;
    this.graphBpmMaxSubtitle = graphBpmMaxSubtitle;
    this.graphLabelMax = graphLabelMax;
    this.graphLabelMid = graphLabelMid;
    this.graphLabelMin = graphLabelMin;
    this.sideZoneOne = sideZoneOne;
    this.heartRateGraph = heartRateGraph;
    this.legendZoneOneLabel = legendZoneOneLabel;
    this.legendZoneTwoLabel = legendZoneTwoLabel;
    this.legendZoneThreeLabel = legendZoneThreeLabel;
    this.legendZoneFourLabel = legendZoneFourLabel;
    this.legendZoneFiveLabel = legendZoneFiveLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so parent must
    // be non-null whenever it is true.
    View root = inflater.inflate(R.layout.view_heart_rate_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateGraphBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in field order, and each one assigns id first, so the id in hand matches the
      // view being checked.
      id = R.id.graph_bpm_average_title;
      TextView graphBpmAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphBpmAverageTitle == null) {
        break missingId;
      }

      id = R.id.graph_bpm_average_subtitle;
      TextView graphBpmAverageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphBpmAverageSubtitle == null) {
        break missingId;
      }

      id = R.id.graph_bpm_max_title;
      TextView graphBpmMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphBpmMaxTitle == null) {
        break missingId;
      }

      id = R.id.graph_bpm_max_subtitle;
      TextView graphBpmMaxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphBpmMaxSubtitle == null) {
        break missingId;
      }

      id = R.id.graph_label_max;
      TextView graphLabelMax = ViewBindings.findChildViewById(rootView, id);
      if (graphLabelMax == null) {
        break missingId;
      }

      // Example: if graph_label_mid is absent, the break leaves id at R.id.graph_label_mid. This
      // and later lookups never complete, and the message names graph_label_mid even if other
      // views are also missing.
      id = R.id.graph_label_mid;
      TextView graphLabelMid = ViewBindings.findChildViewById(rootView, id);
      if (graphLabelMid == null) {
        break missingId;
      }

      id = R.id.graph_label_min;
      TextView graphLabelMin = ViewBindings.findChildViewById(rootView, id);
      if (graphLabelMin == null) {
        break missingId;
      }

      id = R.id.side_zone_one;
      View sideZoneOne = ViewBindings.findChildViewById(rootView, id);
      if (sideZoneOne == null) {
        break missingId;
      }

      id = R.id.heart_rate_graph;
      HeartRateLineGraph heartRateGraph = ViewBindings.findChildViewById(rootView, id);
      if (heartRateGraph == null) {
        break missingId;
      }

      id = R.id.legend_zone_one_label;
      TextView legendZoneOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendZoneOneLabel == null) {
        break missingId;
      }

      id = R.id.legend_zone_two_label;
      TextView legendZoneTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendZoneTwoLabel == null) {
        break missingId;
      }

      id = R.id.legend_zone_three_label;
      TextView legendZoneThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendZoneThreeLabel == null) {
        break missingId;
      }

      id = R.id.legend_zone_four_label;
      TextView legendZoneFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendZoneFourLabel == null) {
        break missingId;
      }

      id = R.id.legend_zone_five_label;
      TextView legendZoneFiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendZoneFiveLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; casting the root fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewHeartRateGraphBinding((ConstraintLayout) rootView, graphBpmAverageTitle,
          graphBpmAverageSubtitle, graphBpmMaxTitle, graphBpmMaxSubtitle, graphLabelMax,
          graphLabelMid, graphLabelMin, sideZoneOne, heartRateGraph, legendZoneOneLabel,
          legendZoneTwoLabel, legendZoneThreeLabel, legendZoneFourLabel, legendZoneFiveLabel);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
