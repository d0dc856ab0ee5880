package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetContent;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.pacesplit.PaceSplitItemView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationLineGraph;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView;

/**
 * Holds the builder and implementation for injecting the activity feature's views, view holders
 * and graphs.
 */
@DaggerGenerated
public final class DaggerActivityUIViewComponent {
  public static final class Builder {
  }

  /**
   * Every dependency below is created per call, so two views never share an instance through this
   * component.
   */
  public static final class ActivityUIViewComponentImpl implements ActivityUIViewComponent {
    @Override
    public final void injectYoutubeVideoView(YoutubeVideoView youtubeVideoView) {
      throw null;
    }

    @Override
    public final void injectActivityInstructionsDialog(ActivityInstructionsDialog activityInstructionsDialog) {
      throw null;
    }

    /**
     * The animation view, the completed view and the countdown each build their own audio player
     * and preferences. Sound settings are therefore not shared through this component.
     */
    @Override
    public final void injectTrainingFinishedAnimationView(
        TrainingFinishedAnimationView trainingFinishedAnimationView) {
      new ActivityAudioPlayer();
      new AudioPreferences();
      throw null;
    }

    @Override
    public final void injectWorkoutCompletedView(WorkoutCompletedView workoutCompletedView) {
      new ActivityAudioPlayer();
      new AudioPreferences();
      throw null;
    }

    @Override
    public final void injectActivitiesExploreCard(ActivitiesExploreCard activitiesExploreCard) {
      throw null;
    }

    /**
     * Formatting views such as pace splits, the elevation graph and cardio data each create a
     * separate DurationFormatter.
     */
    @Override
    public final void injectPaceSplitItemView(PaceSplitItemView paceSplitItemView) {
      new DurationFormatter();
      throw null;
    }

    @Override
    public final void injectTouchWorkoutDetailHeaderItemViewHolder(
        TouchWorkoutDetailHeaderItemViewHolder touchWorkoutDetailHeaderItemViewHolder) {
      throw null;
    }

    @Override
    public final void injectStrengthSetRowView(StrengthSetRowView strengthSetRowView) {
      throw null;
    }

    /**
     * The graph and calendar views create a bare UserDetails with no context or resources
     * assigned.
     */
    @Override
    public final void injectHeartRateGraphView(HeartRateGraphView heartRateGraphView) {
      new UserDetails();
      throw null;
    }

    @Override
    public final void injectActivityHistoryListItemViewHolder(
        ActivityHistoryListItemViewHolder activityHistoryListItemViewHolder) {
      throw null;
    }

    @Override
    public final void injectSpeedElevationGraphView(SpeedElevationGraphView speedElevationGraphView) {
      new UserDetails();
      throw null;
    }

    @Override
    public final void injectSpeedElevationLineGraph(SpeedElevationLineGraph speedElevationLineGraph) {
      new DurationFormatter();
      throw null;
    }

    @Override
    public final void injectActivityPlayerCountdown(ActivityPlayerCountdown activityPlayerCountdown) {
      new ActivityAudioPlayer();
      new AudioPreferences();
      throw null;
    }

    @Override
    public final void injectCardioDataCollectionView(CardioDataCollectionView cardioDataCollectionView) {
      new DurationFormatter();
      throw null;
    }

    @Override
    public final void injectMonthCalendarBottomSheetContent(
        MonthCalendarBottomSheetContent monthCalendarBottomSheetContent) {
      new UserDetails();
      throw null;
    }

    @Override
    public final void injectActivityHistoryGraphItemViewHolder(
        ActivityHistoryGraphItemViewHolder activityHistoryGraphItemViewHolder) {
      throw null;
    }

    @Override
    public final void injectGpsPathMapView(GpsPathMapView gpsPathMapView) {
      throw null;
    }

    /**
     * Goes through createClubFeatures, which ends the same way as this method, so nothing after it
     * runs.
     */
    @Override
    public final void injectTrainingDetailsButtonViewHolder(
        TrainingDetailsButtonDelegateAdapter.ViewHolder trainingDetailsButtonViewHolder) {
      createClubFeatures();
      throw null;
    }

    /**
     * The lifecycle provider is called with null, so no view-specific lifecycle is passed in.
     */
    @Override
    public final void injectActivityDetailHistoryView(ActivityDetailHistoryView activityDetailHistoryView) {
      new ActivityDetailHistoryPresenter();
      ViewModule_ProvidesLifecycleFactory.providesLifecycle(null);
      throw null;
    }

    @Override
    public final void injectActivityPlayerTimelineItemImage(
        ActivityPlayerTimelineItemImage activityPlayerTimelineItemImage) {
      throw null;
    }

    /**
     * The bus is assigned before the club features call, so it stays set on the holder even though
     * the method does not complete.
     */
    @Override
    public final void injectActivityCalendarDayViewHolder(
        ActivityCalendarDayViewHolder activityCalendarDayViewHolder) {
      activityCalendarDayViewHolder.bus = new ActivityCalendarPageBus();
      createClubFeatures();
      throw null;
    }

    @Override
    public final void injectHeartRateLineGraph(HeartRateLineGraph heartRateLineGraph) {
      new UserDetails();
      throw null;
    }

    /**
     * The activity provider is called with null rather than with a host activity.
     */
    @Override
    public final void injectMuscleGroupsView(MuscleGroupsView muscleGroupsView) {
      ViewModule_ProvidesActivityFactory.providesActivity(null);
      throw null;
    }

    @Override
    public final void injectRotatingSelectMuscleGroupView(
        RotatingSelectMuscleGroupView rotatingSelectMuscleGroupView) {
      new SelectMuscleGroupPresenter();
      ViewModule_ProvidesLifecycleFactory.providesLifecycle(null);
      throw null;
    }

    @Override
    public final void injectActivityVideoView(ActivityVideoView activityVideoView) {
      new ActivityVideoViewPresenter();
      throw null;
    }

    @Override
    public final void injectTrainingDetailsActivityItemViewHolder(
        TrainingDetailsActivityItemViewHolder trainingDetailsActivityItemViewHolder) {
      throw null;
    }

    @Override
    public final void injectActivityListDisplayDensitySelectorView(
        ActivityListDisplayDensitySelectorView activityListDisplayDensitySelectorView) {
      ViewModule_ProvidesLifecycleFactory.providesLifecycle(null);
      throw null;
    }

    @Override
    public final void injectActivityListItemViewHolder(
        ActivityListItemViewHolder activityListItemViewHolder) {
      throw null;
    }

    /**
     * Helper shared by view holders that need club features. It creates a new instance each time
     * it is called.
     */
    public final ClubFeatures createClubFeatures() {
      new ClubFeatures();
      throw null;
    }
  }
}
