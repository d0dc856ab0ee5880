/*
 * Declares members-injection entry points for the workout-UI views, dialogs and list view holders.
 * InjectorActivityUI.getViewComponent builds a fresh instance for every lookup and hands the view
 * to ViewModule, so whatever ViewModule binds from that view is available while injecting, and
 * unscoped objects are not shared between views. Each method fills the @Inject members of its
 * declared parameter type and that type's supertypes, so the method must be chosen by the exact
 * class being injected; the method names themselves carry no meaning for Dagger.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.module.ViewModule
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.ui.activity.presentation.widget.pacesplit.PaceSplitItemView
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationLineGraph
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetContent
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder

/**
 * View graph of the workout-UI views, dialogs and list view holders.
 */
@Component(modules = [ViewModule::class])
interface ActivityUIViewComponent {

    fun injectYoutubeVideoView(youtubeVideoView: YoutubeVideoView)
    /**
     * Though a dialog, it is injected through the view graph, so its lookup needs a View owner:
     * InjectorActivityUI.componentProvider casts the owner to View for this component type.
     */
    fun injectActivityInstructionsDialog(activityInstructionsDialog: ActivityInstructionsDialog)
    fun injectTrainingFinishedAnimationView(trainingFinishedAnimationView: TrainingFinishedAnimationView)
    fun injectWorkoutCompletedView(workoutCompletedView: WorkoutCompletedView)
    fun injectActivitiesExploreCard(activitiesExploreCard: ActivitiesExploreCard)
    fun injectPaceSplitItemView(paceSplitItemView: PaceSplitItemView)
    fun injectTouchWorkoutDetailHeaderItemViewHolder(touchWorkoutDetailHeaderItemViewHolder: TouchWorkoutDetailHeaderItemViewHolder)
    fun injectStrengthSetRowView(strengthSetRowView: StrengthSetRowView)
    /**
     * HeartRateGraphView and HeartRateLineGraph each have their own method; injecting one does not
     * fill the other's members, even when one holds the other, and the same holds for the
     * speed-elevation pair below.
     */
    fun injectHeartRateGraphView(heartRateGraphView: HeartRateGraphView)
    fun injectActivityHistoryListItemViewHolder(activityHistoryListItemViewHolder: ActivityHistoryListItemViewHolder)
    fun injectSpeedElevationGraphView(speedElevationGraphView: SpeedElevationGraphView)
    fun injectSpeedElevationLineGraph(speedElevationLineGraph: SpeedElevationLineGraph)
    fun injectActivityPlayerCountdown(activityPlayerCountdown: ActivityPlayerCountdown)
    fun injectCardioDataCollectionView(cardioDataCollectionView: CardioDataCollectionView)
    fun injectActivityHistoryGraphItemViewHolder(activityHistoryGraphItemViewHolder: ActivityHistoryGraphItemViewHolder)
    fun injectGpsPathMapView(gpsPathMapView: GpsPathMapView)
    fun injectTrainingDetailsButtonViewHolder(trainingDetailsButtonViewHolder: TrainingDetailsButtonDelegateAdapter.ViewHolder)
    fun injectActivityDetailHistoryView(activityDetailHistoryView: ActivityDetailHistoryView)
    fun injectActivityPlayerTimelineItemImage(activityPlayerTimelineItemImage: ActivityPlayerTimelineItemImage)
    fun injectHeartRateLineGraph(heartRateLineGraph: HeartRateLineGraph)
    fun injectMuscleGroupsView(muscleGroupsView: MuscleGroupsView)
    fun injectRotatingSelectMuscleGroupView(rotatingSelectMuscleGroupView: RotatingSelectMuscleGroupView)
    fun injectActivityVideoView(activityVideoView: ActivityVideoView)
    fun injectTrainingDetailsActivityItemViewHolder(trainingDetailsActivityItemViewHolder: TrainingDetailsActivityItemViewHolder)
    fun injectActivityListDisplayDensitySelectorView(activityListDisplayDensitySelectorView: ActivityListDisplayDensitySelectorView)
    fun injectActivityListItemViewHolder(activityListItemViewHolder: ActivityListItemViewHolder)
    /**
     * This content is injected here, while MonthCalendarBottomSheetFragment goes through the
     * fragment graph; the two are filled by different component instances, so they get separate
     * instances of unscoped objects.
     */
    fun injectMonthCalendarBottomSheetContent(monthCalendarBottomSheetContent: MonthCalendarBottomSheetContent)
    /**
     * The same split applies to this day view holder and ActivityCalendarPageFragment in the
     * fragment graph.
     */
    fun injectActivityCalendarDayViewHolder(activityCalendarDayViewHolder: ActivityCalendarDayViewHolder)
}
