package velrato.android.ui.activity.injection.component

import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView

import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import dagger.Component
import velrato.android.common.injection.module.ViewModule
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph
import velrato.android.ui.activity.presentation.widget.pacesplit.PaceSplitItemView
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationLineGraph
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView

/**
 * View graph of the workout-UI views, dialogs and list view holders.
 */
@Component(modules = [ViewModule::class])
interface ActivityUIViewComponent {

    fun injectYoutubeVideoView(youtubeVideoView: YoutubeVideoView)
    fun injectTrainingFinishedAnimationView(trainingFinishedAnimationView: TrainingFinishedAnimationView)
    fun injectWorkoutCompletedView(workoutCompletedView: WorkoutCompletedView)
    fun injectPaceSplitItemView(paceSplitItemView: PaceSplitItemView)
    fun injectHeartRateGraphView(heartRateGraphView: HeartRateGraphView)
    fun injectActivityHistoryListItemViewHolder(activityHistoryListItemViewHolder: ActivityHistoryListItemViewHolder)
    fun injectSpeedElevationGraphView(speedElevationGraphView: SpeedElevationGraphView)
    fun injectSpeedElevationLineGraph(speedElevationLineGraph: SpeedElevationLineGraph)
    fun injectGpsPathMapView(gpsPathMapView: GpsPathMapView)
    fun injectHeartRateLineGraph(heartRateLineGraph: HeartRateLineGraph)
    fun injectActivityListItemViewHolder(activityListItemViewHolder: ActivityListItemViewHolder)
    fun injectActivityPlayerTimelineItemImage(activityPlayerTimelineItemImage: ActivityPlayerTimelineItemImage)
    fun injectActivityPlayerCountdown(activityPlayerCountdown: ActivityPlayerCountdown)
    fun injectActivitiesExploreCard(activitiesExploreCard: ActivitiesExploreCard)
    fun injectActivityListDisplayDensitySelectorView(activityListDisplayDensitySelectorView: ActivityListDisplayDensitySelectorView)
    fun injectCardioDataCollectionView(cardioDataCollectionView: CardioDataCollectionView)
    fun injectTrainingDetailsActivityItemViewHolder(trainingDetailsActivityItemViewHolder: TrainingDetailsActivityItemViewHolder)
    fun injectStrengthSetRowView(strengthSetRowView: StrengthSetRowView)
    fun injectActivityHistoryGraphItemViewHolder(activityHistoryGraphItemViewHolder: ActivityHistoryGraphItemViewHolder)
    fun injectActivityDetailHistoryView(activityDetailHistoryView: ActivityDetailHistoryView)
    fun injectRotatingSelectMuscleGroupView(rotatingSelectMuscleGroupView: RotatingSelectMuscleGroupView)
    fun injectActivityVideoView(activityVideoView: ActivityVideoView)
    fun injectActivityInstructionsDialog(activityInstructionsDialog: velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog)
    fun injectTrainingDetailsButtonViewHolder(trainingDetailsButtonViewHolder: TrainingDetailsButtonDelegateAdapter.ViewHolder)
}
