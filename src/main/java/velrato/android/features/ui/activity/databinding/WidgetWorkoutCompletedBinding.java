/*
 * Binds a large layout rooted in a FrameLayout: a scroll view, an animation view, a top card with
 * duration and kcal text, four info cards each with title and subtitle, then GPS stats, GPS map,
 * pace split, heart rate graph, speed/elevation graph and muscle group cards. Both inflate
 * overloads funnel into bind. bind looks up 41 views by id in one fixed order and only calls the
 * private constructor once every lookup is non-null. As a result, each public field is set exactly
 * once and is never null on a returned binding. Callers fill and show these views through the
 * fields, not through findViewById.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.blur.BlurView;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_workout_completed.xml, each looked up once by id when bound.
 */
public final class WidgetWorkoutCompletedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Every other field is a view found below this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView screenScrollView;

  /**
   * Typed as a project view class. bind casts the view at finished_animation to this class, so the
   * layout must declare it or a subclass there.
   */
  @NonNull
  public final TrainingFinishedAnimationView finishedAnimation;

  @NonNull
  public final CardView layoutTopInfoCard;

  /**
   * bind only finds these text views. Whatever text they show is set afterwards by callers through
   * these fields.
   */
  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView kcalBurned;

  @NonNull
  public final LinearLayout infoCardGrid;

  /**
   * singleInfoCard1 to singleInfoCard4 follow one pattern: a LinearLayout container plus its own
   * title and subtitle TextViews, each looked up separately. Renaming a card in the layout means
   * keeping all three of its ids in step.
   */
  @NonNull
  public final LinearLayout singleInfoCard1;

  @NonNull
  public final TextView singleInfoCard1Title;

  @NonNull
  public final TextView singleInfoCard1Subtitle;

  @NonNull
  public final LinearLayout singleInfoCard2;

  @NonNull
  public final TextView singleInfoCard2Title;

  @NonNull
  public final TextView singleInfoCard2Subtitle;

  @NonNull
  public final LinearLayout singleInfoCard3;

  @NonNull
  public final TextView singleInfoCard3Title;

  @NonNull
  public final TextView singleInfoCard3Subtitle;

  @NonNull
  public final LinearLayout singleInfoCard4;

  @NonNull
  public final TextView singleInfoCard4Title;

  @NonNull
  public final TextView singleInfoCard4Subtitle;

  /**
   * Each CardView field is held alongside the views inside it, so callers can act on a whole card
   * as one view or on its parts separately.
   */
  @NonNull
  public final CardView gpsStatsCard;

  @NonNull
  public final TextView paceSpeedAverageResult;

  @NonNull
  public final TextView paceSpeedAverageSubtitle;

  @NonNull
  public final TextView paceDistanceResult;

  @NonNull
  public final TextView paceDurationResult;

  @NonNull
  public final TextView paceCaloriesResult;

  @NonNull
  public final CardView gpsMapCard;

  /**
   * Typed as a project map view. A plain view at gps_map_view would fail the cast in bind.
   */
  @NonNull
  public final GpsPathMapView gpsMapView;

  /**
   * Declared as plain View, so any view class may sit at gps_map_click_overlay without breaking
   * the cast in bind.
   */
  @NonNull
  public final View gpsMapClickOverlay;

  @NonNull
  public final TextView noNetworkOverlay;

  @NonNull
  public final CardView paceSplitCard;

  /**
   * The layout must use the androidx ConstraintLayout class at split_data_container for the cast
   * in bind to pass.
   */
  @NonNull
  public final ConstraintLayout splitDataContainer;

  @NonNull
  public final TextView splitHeaderUnit;

  /**
   * bind finds only this container. Views added to it later are not tracked by the binding and
   * must be reached through the container.
   */
  @NonNull
  public final LinearLayout paceSplitList;

  @NonNull
  public final BlurView paceSplitBlurView;

  /**
   * Also plain View, so the layout may use any view class at pace_split_pro_overlay.
   */
  @NonNull
  public final View paceSplitProOverlay;

  @NonNull
  public final CardView heartRateGraphCard;

  @NonNull
  public final HeartRateGraphView heartRateGraphView;

  @NonNull
  public final TextView heartRateEmptyState;

  @NonNull
  public final CardView speedElevationGraphCard;

  @NonNull
  public final SpeedElevationGraphView speedElevationGraphView;

  @NonNull
  public final CardView muscleManCard;

  @NonNull
  public final MuscleGroupsView muscleManWidget;

  private WidgetWorkoutCompletedBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView screenScrollView,
      @NonNull TrainingFinishedAnimationView finishedAnimation, @NonNull CardView layoutTopInfoCard,
      @NonNull TextView durationValue, @NonNull TextView kcalBurned,
      @NonNull LinearLayout infoCardGrid, @NonNull LinearLayout singleInfoCard1,
      @NonNull TextView singleInfoCard1Title, @NonNull TextView singleInfoCard1Subtitle,
      @NonNull LinearLayout singleInfoCard2, @NonNull TextView singleInfoCard2Title,
      @NonNull TextView singleInfoCard2Subtitle, @NonNull LinearLayout singleInfoCard3,
      @NonNull TextView singleInfoCard3Title, @NonNull TextView singleInfoCard3Subtitle,
      @NonNull LinearLayout singleInfoCard4, @NonNull TextView singleInfoCard4Title,
      @NonNull TextView singleInfoCard4Subtitle, @NonNull CardView gpsStatsCard,
      @NonNull TextView paceSpeedAverageResult, @NonNull TextView paceSpeedAverageSubtitle,
      @NonNull TextView paceDistanceResult, @NonNull TextView paceDurationResult,
      @NonNull TextView paceCaloriesResult, @NonNull CardView gpsMapCard,
      @NonNull GpsPathMapView gpsMapView, @NonNull View gpsMapClickOverlay,
      @NonNull TextView noNetworkOverlay, @NonNull CardView paceSplitCard,
      @NonNull ConstraintLayout splitDataContainer, @NonNull TextView splitHeaderUnit,
      @NonNull LinearLayout paceSplitList, @NonNull BlurView paceSplitBlurView,
      @NonNull View paceSplitProOverlay, @NonNull CardView heartRateGraphCard,
      @NonNull HeartRateGraphView heartRateGraphView, @NonNull TextView heartRateEmptyState,
      @NonNull CardView speedElevationGraphCard,
      @NonNull SpeedElevationGraphView speedElevationGraphView, @NonNull CardView muscleManCard,
      @NonNull MuscleGroupsView muscleManWidget) {
    // Plain assignments with no checks of their own; validation happens entirely in bind.
    this.rootView = rootView;
    this.screenScrollView = screenScrollView;
    this.finishedAnimation = finishedAnimation;
    this.layoutTopInfoCard = layoutTopInfoCard;
    this.durationValue = durationValue;
    this.kcalBurned = kcalBurned;
    this.infoCardGrid = infoCardGrid;
    this.singleInfoCard1 = singleInfoCard1;
    this.singleInfoCard1Title = singleInfoCard1Title;
    this.singleInfoCard1Subtitle = singleInfoCard1Subtitle;
    this.singleInfoCard2 = singleInfoCard2;
    this.singleInfoCard2Title = singleInfoCard2Title;
    this.singleInfoCard2Subtitle = singleInfoCard2Subtitle;
    this.singleInfoCard3 = singleInfoCard3;
    this.singleInfoCard3Title = singleInfoCard3Title;
    this.singleInfoCard3Subtitle = singleInfoCard3Subtitle;
    this.singleInfoCard4 = singleInfoCard4;
    this.singleInfoCard4Title = singleInfoCard4Title;
    this.singleInfoCard4Subtitle = singleInfoCard4Subtitle;
    this.gpsStatsCard = gpsStatsCard;
    this.paceSpeedAverageResult = paceSpeedAverageResult;
    this.paceSpeedAverageSubtitle = paceSpeedAverageSubtitle;
    this.paceDistanceResult = paceDistanceResult;
    this.paceDurationResult = paceDurationResult;
    this.paceCaloriesResult = paceCaloriesResult;
    this.gpsMapCard = gpsMapCard;
    this.gpsMapView = gpsMapView;
    this.gpsMapClickOverlay = gpsMapClickOverlay;
    this.noNetworkOverlay = noNetworkOverlay;
    this.paceSplitCard = paceSplitCard;
    this.splitDataContainer = splitDataContainer;
    this.splitHeaderUnit = splitHeaderUnit;
    this.paceSplitList = paceSplitList;
    this.paceSplitBlurView = paceSplitBlurView;
    this.paceSplitProOverlay = paceSplitProOverlay;
    this.heartRateGraphCard = heartRateGraphCard;
    this.heartRateGraphView = heartRateGraphView;
    this.heartRateEmptyState = heartRateEmptyState;
    this.speedElevationGraphCard = speedElevationGraphCard;
    this.speedElevationGraphView = speedElevationGraphView;
    this.muscleManCard = muscleManCard;
    this.muscleManWidget = muscleManWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind. The narrowed return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static WidgetWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build params from
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params. Passing false makes the
    // inflater return the new root itself rather than the parent, and bind requires that root.
    View root = inflater.inflate(R.layout.widget_workout_completed, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so with a missing id the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up 41 views in a fixed order and builds the binding only if all are found; the view
   * passed in must be the layout's own root.
   */
  @NonNull
  public static WidgetWorkoutCompletedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still
    // set. For example, if both pace_distance_result and gps_map_view are missing, the block is
    // left at pace_distance_result, which comes first. Only that name reaches the message, and
    // gps_map_view is never checked.
    missingId: {
      id = R.id.screen_scroll_view;
      // Each lookup searches the views below rootView. The generic result is cast to the declared
      // type on assignment, so a view of the wrong class at an id throws ClassCastException rather
      // than counting as missing.
      NestedScrollView screenScrollView = ViewBindings.findChildViewById(rootView, id);
      if (screenScrollView == null) {
        break missingId;
      }

      id = R.id.finished_animation;
      TrainingFinishedAnimationView finishedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (finishedAnimation == null) {
        break missingId;
      }

      id = R.id.layout_top_info_card;
      CardView layoutTopInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopInfoCard == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.kcal_burned;
      TextView kcalBurned = ViewBindings.findChildViewById(rootView, id);
      if (kcalBurned == null) {
        break missingId;
      }

      id = R.id.info_card_grid;
      LinearLayout infoCardGrid = ViewBindings.findChildViewById(rootView, id);
      if (infoCardGrid == null) {
        break missingId;
      }

      // Each info card is looked up container first, then title, then subtitle. If a whole card is
      // absent, the error names the container id.
      id = R.id.single_info_card1;
      LinearLayout singleInfoCard1 = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard1 == null) {
        break missingId;
      }

      id = R.id.single_info_card1_title;
      TextView singleInfoCard1Title = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard1Title == null) {
        break missingId;
      }

      id = R.id.single_info_card1_subtitle;
      TextView singleInfoCard1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard1Subtitle == null) {
        break missingId;
      }

      id = R.id.single_info_card2;
      LinearLayout singleInfoCard2 = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard2 == null) {
        break missingId;
      }

      id = R.id.single_info_card2_title;
      TextView singleInfoCard2Title = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard2Title == null) {
        break missingId;
      }

      id = R.id.single_info_card2_subtitle;
      TextView singleInfoCard2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard2Subtitle == null) {
        break missingId;
      }

      id = R.id.single_info_card3;
      LinearLayout singleInfoCard3 = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard3 == null) {
        break missingId;
      }

      id = R.id.single_info_card3_title;
      TextView singleInfoCard3Title = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard3Title == null) {
        break missingId;
      }

      id = R.id.single_info_card3_subtitle;
      TextView singleInfoCard3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard3Subtitle == null) {
        break missingId;
      }

      id = R.id.single_info_card4;
      LinearLayout singleInfoCard4 = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard4 == null) {
        break missingId;
      }

      id = R.id.single_info_card4_title;
      TextView singleInfoCard4Title = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard4Title == null) {
        break missingId;
      }

      id = R.id.single_info_card4_subtitle;
      TextView singleInfoCard4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoCard4Subtitle == null) {
        break missingId;
      }

      // The GPS, split, heart rate, speed/elevation and muscle sections are required too. A layout
      // that leaves any of their views out cannot be bound by this class.
      id = R.id.gps_stats_card;
      CardView gpsStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatsCard == null) {
        break missingId;
      }

      id = R.id.pace_speed_average_result;
      TextView paceSpeedAverageResult = ViewBindings.findChildViewById(rootView, id);
      if (paceSpeedAverageResult == null) {
        break missingId;
      }

      id = R.id.pace_speed_average_subtitle;
      TextView paceSpeedAverageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paceSpeedAverageSubtitle == null) {
        break missingId;
      }

      id = R.id.pace_distance_result;
      TextView paceDistanceResult = ViewBindings.findChildViewById(rootView, id);
      if (paceDistanceResult == null) {
        break missingId;
      }

      id = R.id.pace_duration_result;
      TextView paceDurationResult = ViewBindings.findChildViewById(rootView, id);
      if (paceDurationResult == null) {
        break missingId;
      }

      id = R.id.pace_calories_result;
      TextView paceCaloriesResult = ViewBindings.findChildViewById(rootView, id);
      if (paceCaloriesResult == null) {
        break missingId;
      }

      id = R.id.gps_map_card;
      CardView gpsMapCard = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapCard == null) {
        break missingId;
      }

      id = R.id.gps_map_view;
      GpsPathMapView gpsMapView = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapView == null) {
        break missingId;
      }

      // Found as plain View, so no class check applies to this id beyond being a view.
      id = R.id.gps_map_click_overlay;
      View gpsMapClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapClickOverlay == null) {
        break missingId;
      }

      id = R.id.no_network_overlay;
      TextView noNetworkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkOverlay == null) {
        break missingId;
      }

      id = R.id.pace_split_card;
      CardView paceSplitCard = ViewBindings.findChildViewById(rootView, id);
      if (paceSplitCard == null) {
        break missingId;
      }

      id = R.id.split_data_container;
      ConstraintLayout splitDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitDataContainer == null) {
        break missingId;
      }

      id = R.id.split_header_unit;
      TextView splitHeaderUnit = ViewBindings.findChildViewById(rootView, id);
      if (splitHeaderUnit == null) {
        break missingId;
      }

      id = R.id.pace_split_list;
      LinearLayout paceSplitList = ViewBindings.findChildViewById(rootView, id);
      if (paceSplitList == null) {
        break missingId;
      }

      id = R.id.pace_split_blur_view;
      BlurView paceSplitBlurView = ViewBindings.findChildViewById(rootView, id);
      if (paceSplitBlurView == null) {
        break missingId;
      }

      id = R.id.pace_split_pro_overlay;
      View paceSplitProOverlay = ViewBindings.findChildViewById(rootView, id);
      if (paceSplitProOverlay == null) {
        break missingId;
      }

      id = R.id.heart_rate_graph_card;
      CardView heartRateGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (heartRateGraphCard == null) {
        break missingId;
      }

      id = R.id.heart_rate_graph_view;
      HeartRateGraphView heartRateGraphView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateGraphView == null) {
        break missingId;
      }

      // The graph view and the empty-state text must both exist. bind does not choose between
      // them; it only finds both.
      id = R.id.heart_rate_empty_state;
      TextView heartRateEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (heartRateEmptyState == null) {
        break missingId;
      }

      id = R.id.speed_elevation_graph_card;
      CardView speedElevationGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (speedElevationGraphCard == null) {
        break missingId;
      }

      id = R.id.speed_elevation_graph_view;
      SpeedElevationGraphView speedElevationGraphView = ViewBindings.findChildViewById(rootView, id);
      if (speedElevationGraphView == null) {
        break missingId;
      }

      id = R.id.muscle_man_card;
      CardView muscleManCard = ViewBindings.findChildViewById(rootView, id);
      if (muscleManCard == null) {
        break missingId;
      }

      id = R.id.muscle_man_widget;
      MuscleGroupsView muscleManWidget = ViewBindings.findChildViewById(rootView, id);
      if (muscleManWidget == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The cast requires the layout's root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new WidgetWorkoutCompletedBinding((FrameLayout) rootView, screenScrollView,
          finishedAnimation, layoutTopInfoCard, durationValue, kcalBurned, infoCardGrid,
          singleInfoCard1, singleInfoCard1Title, singleInfoCard1Subtitle, singleInfoCard2,
          singleInfoCard2Title, singleInfoCard2Subtitle, singleInfoCard3, singleInfoCard3Title,
          singleInfoCard3Subtitle, singleInfoCard4, singleInfoCard4Title, singleInfoCard4Subtitle,
          gpsStatsCard, paceSpeedAverageResult, paceSpeedAverageSubtitle, paceDistanceResult,
          paceDurationResult, paceCaloriesResult, gpsMapCard, gpsMapView, gpsMapClickOverlay,
          noNetworkOverlay, paceSplitCard, splitDataContainer, splitHeaderUnit, paceSplitList,
          paceSplitBlurView, paceSplitProOverlay, heartRateGraphCard, heartRateGraphView,
          heartRateEmptyState, speedElevationGraphCard, speedElevationGraphView, muscleManCard,
          muscleManWidget);
    }
    // getResourceName turns the saved numeric id into its full package:type/name form, so a
    // missing kcal_burned is reported by a name ending in id/kcal_burned.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result true for every return of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
