/*
 * Gives typed access to the nine required child views of the training summary screen and to its
 * root. inflate turns the layout resource into a view tree and hands the root to bind. bind
 * resolves the children in a fixed order and builds the binding only when all of them are present.
 * If one is absent, bind throws before any binding exists, so a caller never holds a partly filled
 * one.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_training_summary.xml.
 */
public final class ActivityTrainingSummaryBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so this binding only fits a tree whose root is that
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final ComposeView confetti;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout summaryList;

  @NonNull
  public final GpsPathMapView mapView;

  @NonNull
  public final LinearLayout distanceMarkerRow;

  @NonNull
  public final SwitchCompat distanceMarkerSwitch;

  @NonNull
  public final LinearLayout muscleOverviewRow;

  @NonNull
  public final SwitchCompat muscleOverviewSwitch;

  /**
   * Stores the ten references unchecked; the argument order must follow the parameter list,
   * because neighbours of the same type, such as the LinearLayout rows, would compile in swapped
   * positions.
   */
  public ActivityTrainingSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull ComposeView confetti,
      @NonNull TextView header, @NonNull LinearLayout summaryList, @NonNull GpsPathMapView mapView,
      @NonNull LinearLayout distanceMarkerRow, @NonNull SwitchCompat distanceMarkerSwitch,
      @NonNull LinearLayout muscleOverviewRow, @NonNull SwitchCompat muscleOverviewSwitch) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.confetti = confetti;
    this.header = header;
    this.summaryList = summaryList;
    this.mapView = mapView;
    this.distanceMarkerRow = distanceMarkerRow;
    this.distanceMarkerSwitch = distanceMarkerSwitch;
    this.muscleOverviewRow = muscleOverviewRow;
    this.muscleOverviewSwitch = muscleOverviewSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, and that
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_training_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingSummaryBinding bind(@NonNull View rootView) {
    // The order of lookups decides which gap is reported: summary_list is checked before map_view,
    // so if both are absent the message names summary_list.
    int id;
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      // The Compose host is required like every other view here; its absence ends bind just as for
      // the plain widgets.
      id = R.id.confetti;
      ComposeView confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.summary_list;
      LinearLayout summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.map_view;
      // A view with this id of a class other than GpsPathMapView fails with ClassCastException at
      // this assignment, not with the missing-view message.
      GpsPathMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.distance_marker_row;
      LinearLayout distanceMarkerRow = ViewBindings.findChildViewById(rootView, id);
      if (distanceMarkerRow == null) {
        break missingId;
      }

      id = R.id.distance_marker_switch;
      SwitchCompat distanceMarkerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (distanceMarkerSwitch == null) {
        break missingId;
      }

      id = R.id.muscle_overview_row;
      LinearLayout muscleOverviewRow = ViewBindings.findChildViewById(rootView, id);
      if (muscleOverviewRow == null) {
        break missingId;
      }

      id = R.id.muscle_overview_switch;
      SwitchCompat muscleOverviewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muscleOverviewSwitch == null) {
        break missingId;
      }

      return new ActivityTrainingSummaryBinding((FrameLayout) rootView, actionButtons, confetti,
          header, summaryList, mapView, distanceMarkerRow, distanceMarkerSwitch, muscleOverviewRow,
          muscleOverviewSwitch);
    }
    // The numeric id still set from the failed step becomes a readable resource name, so the
    // exception names the entry and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
