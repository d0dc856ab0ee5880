/*
 * Inflates or wraps a layout whose root must be a CoordinatorLayout and binds twelve required
 * child views. Among them are LinearLayout containers, a FrameLayout that holds a
 * HeartRateBoxView, an ActivityPlayerCountdown, a Button, an ActivityPlayerTimelineView, a
 * CircularProgressBar and a TextView. Both inflate overloads hand the inflated root to bind, which
 * looks each view up in a fixed order and throws with the resource name of the first one that is
 * missing. A binding therefore exists only when all twelve views are present, and callers reach
 * them through the public final fields.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar;
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_activity_detail_player_controls.xml.
 */
public final class WidgetActivityDetailPlayerControlsBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, and getRoot returns it with that type, so callers can use its
   * API without casting.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout activityDetailsContainer;

  @NonNull
  public final LinearLayout playerBottomSheet;

  @NonNull
  public final LinearLayout playerControlsBar;

  @NonNull
  public final LinearLayout playerControlsContainer;

  @NonNull
  public final LinearLayout playerControlsHeader;

  /**
   * heartRateBoxContainer and playerControlsHeartRateBox are bound as separate fields and both are
   * required, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout heartRateBoxContainer;

  @NonNull
  public final HeartRateBoxView playerControlsHeartRateBox;

  @NonNull
  public final ActivityPlayerCountdown playerCountdown;

  @NonNull
  public final Button playerDoneButton;

  @NonNull
  public final ActivityPlayerTimelineView playerTimeline;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView remainingValue;

  public WidgetActivityDetailPlayerControlsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityDetailsContainer, @NonNull LinearLayout playerBottomSheet,
      @NonNull LinearLayout playerControlsBar, @NonNull LinearLayout playerControlsContainer,
      @NonNull LinearLayout playerControlsHeader, @NonNull FrameLayout heartRateBoxContainer,
      @NonNull HeartRateBoxView playerControlsHeartRateBox, @NonNull ActivityPlayerCountdown playerCountdown,
      @NonNull Button playerDoneButton, @NonNull ActivityPlayerTimelineView playerTimeline,
      @NonNull CircularProgressBar progressBar, @NonNull TextView remainingValue) {
    this.rootView = rootView;
    this.activityDetailsContainer = activityDetailsContainer;
    this.playerBottomSheet = playerBottomSheet;
    this.playerControlsBar = playerControlsBar;
    this.playerControlsContainer = playerControlsContainer;
    this.playerControlsHeader = playerControlsHeader;
    this.heartRateBoxContainer = heartRateBoxContainer;
    this.playerControlsHeartRateBox = playerControlsHeartRateBox;
    this.playerCountdown = playerCountdown;
    this.playerDoneButton = playerDoneButton;
    this.playerTimeline = playerTimeline;
    this.progressBar = progressBar;
    this.remainingValue = remainingValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityDetailPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActivityDetailPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and the inflater does not attach; the explicit
    // addView that follows means a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.widget_activity_detail_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityDetailPlayerControlsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after a break, so it always names the lookup
    // that failed.
    int id;
    missingId: {
      // The twelve lookups run in this order and the first miss ends the search. If
      // player_countdown, the eighth, is absent, the seven views already found are discarded, the
      // last four ids are never searched, and the message names player_countdown.
      id = R.id.activity_details_container;
      LinearLayout activityDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailsContainer == null) {
        break missingId;
      }

      id = R.id.player_bottom_sheet;
      LinearLayout playerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomSheet == null) {
        break missingId;
      }

      id = R.id.player_controls_bar;
      LinearLayout playerControlsBar = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsBar == null) {
        break missingId;
      }

      id = R.id.player_controls_container;
      LinearLayout playerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsContainer == null) {
        break missingId;
      }

      id = R.id.player_controls_header;
      LinearLayout playerControlsHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsHeader == null) {
        break missingId;
      }

      id = R.id.heart_rate_box_container;
      FrameLayout heartRateBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBoxContainer == null) {
        break missingId;
      }

      id = R.id.player_controls_heart_rate_box;
      // The lookup result is assigned straight to the custom view type, so a view with this id but
      // a different class fails with ClassCastException rather than the missing-view error.
      HeartRateBoxView playerControlsHeartRateBox = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsHeartRateBox == null) {
        break missingId;
      }

      id = R.id.player_countdown;
      ActivityPlayerCountdown playerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (playerCountdown == null) {
        break missingId;
      }

      id = R.id.player_done_button;
      Button playerDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (playerDoneButton == null) {
        break missingId;
      }

      id = R.id.player_timeline;
      ActivityPlayerTimelineView playerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (playerTimeline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remaining_value;
      TextView remainingValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order; the root cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new WidgetActivityDetailPlayerControlsBinding((CoordinatorLayout) rootView,
          activityDetailsContainer, playerBottomSheet, playerControlsBar, playerControlsContainer,
          playerControlsHeader, heartRateBoxContainer, playerControlsHeartRateBox,
          playerCountdown, playerDoneButton, playerTimeline, progressBar, remainingValue);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
