package velrato.android.ui.activity.presentation.screen.training.summary.presenter

import com.google.android.gms.maps.model.LatLng
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The summary of one training day: the values of the day's done activities and, when they were
 * tracked with GPS, the route with its distance markers.
 */
class TrainingSummaryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var activityRepository: ActivityDiaryDayItemRepository

    @Inject
    lateinit var optionsInteractor: TrainingSummaryOptionsInteractor

    @Inject
    lateinit var gpsPathInteractor: TrainingSessionGpsPathInteractor

    lateinit var view: View

    var summaryItems = ArrayList<TrainingSummaryItem>()

    private val subscriptions = CompositeSubscription()

    /** Loads the done activities of [day] and shows their summary, and the route of their GPS session when they have one. */
    fun loadSummary(day: Timestamp) {
        subscriptions.add(activityRepository.getItems(day).map { items -> items.filter { it.activity.isDone }.let { it to gpsPath(it) } }
            .applySchedulers().subscribeWith({ (done, path) ->
                summaryItems = optionsInteractor.createItems(done)
                view.showSummaryItems(summaryItems)
                if (path.isNotEmpty()) view.showGpsPath(path, gpsPathInteractor.getStyledSegments(gpsPathInteractor.getPathSegments(path)))
                view.refreshSummary()
            }))
    }

    /** The stored route of the first of the activities' training sessions that has one; empty without. */
    private fun gpsPath(items: List<ActivityDiaryDayItem>): List<GpsPathPoint> =
        TrainingSessionRepository.getTrainingSessionsByActivities(items.map { it.activity }).firstOrNull { it.gpsStartPointJson != null }
            ?.let { gpsPathInteractor.getGpsPath(it.gpsStartPointJson, it.gpsPathJson, it.pausesJson, it.startTimestamp ?: Timestamp.fromMillis(it.date.time)) }
            .orEmpty()

    fun stop() = subscriptions.clear()

    interface View {
        fun showSummaryItems(items: List<TrainingSummaryItem>)
        fun refreshSummary()
        fun showGpsPath(path: List<GpsPathPoint>, distanceMarkers: List<LatLng>)
        fun openCamera()
        fun openGallery()
    }
}
