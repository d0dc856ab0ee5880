/*
 * Presenter that holds the collaborators of the home screen, several of which HomeActivity reads
 * directly, such as the deeplink bus and the navigation button's interactor. onActivityBuilt saves
 * an activity returned to home. It takes one of two paths: an ActivityEditableData extra is saved
 * with its own timestamp, and otherwise the activity browser's result is handed to its helper for
 * today. openNavigationItem turns a navigation button item into a screen, passing along the day My
 * plan shows where the screen takes one.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.virtuagym.data.location.LocationSettingsBus
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The home screen's collaborators: navigation, syncing, the user and the club's features; it logs the activities its cards build and opens the navigation button's items. */
class HomePresenter @Inject constructor() : ScreenPresenter() {

    /**
     * HomeActivity subscribes to this bus for app links that lead into home.
     */
    @Inject lateinit var deeplinkBus: DeeplinkBus

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var locationSettingsBus: LocationSettingsBus

    @Inject lateinit var userDetails: UserDetails

    /**
     * HomeActivity reads this when the navigation menu opens to get the items to offer.
     */
    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var foodAppNavigator: FoodAppNavigator

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var promotionInteractor: PromotionInteractor

    @Inject lateinit var habitRepository: HabitRepository

    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    @Inject lateinit var activityEditableDataSaveInteractor: ActivityEditableDataSaveInteractor

    /** An activity the detail built, or the activity browser's picks, are logged on their day (today when none is given). */
    fun onActivityBuilt(resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped, and data may be null even on success.
        if (resultCode != Activity.RESULT_OK) return
        // The safe cast turns a missing extra, or one of another type, into null instead of
        // throwing.
        val editableData = data?.getSerializableExtra("extra_editable_data") as? ActivityEditableData
        presenterScope.launch {
            // Without editable data, the browser helper receives the result with today. With
            // editable data, the save uses its flow timestamp, or now when that is null, together
            // with the user's weight.
            if (editableData == null) activityBrowserResultSimpleHelper.handleResult(resultCode, data, Timestamp.now())
            else activityEditableDataSaveInteractor.save(editableData, editableData.flowConfig.timestamp ?: Timestamp.now(), userDetails.getUserWeight())
        }
    }

    /** A navigation item on [day], the day My plan shows: a workout or activities for that day, the video workouts, progress, challenges. */
    fun openNavigationItem(item: NavigationItem, day: Timestamp) {
        // The navigator's activity is the context for the explicit intents below.
        val activity = navigator.activity
        when (item) {
            // Workouts open for the given day, with the other two Config values left null.
            NavigationItem.WORKOUTS -> navigator.startActivity(Intent(activity, WorkoutOverviewActivity::class.java)
                .putExtra("extra_flow_data", WorkoutOverviewActivity.Config(day, null, null)))
            // Video workouts open as the video-on-demand content type, titled with the video
            // workout string, for the given day.
            NavigationItem.VIDEO_WORKOUT -> navigator.startActivity(Intent(activity, VideoWorkoutOverviewActivity::class.java)
                .putExtra("extra_flow_data", VideoWorkoutOverviewActivity.Config(VideoWorkoutContentType.VOD_VIDEO, activity.getString(R.string.video_workout), day)))
            // Activities open the given day itself. Progress and challenges below ignore the day.
            NavigationItem.ACTIVITIES -> navigator.openDay(day, null)
            NavigationItem.PROGRESS -> navigator.openProgressOverview()
            NavigationItem.CHALLENGES -> navigator.openChallengeOverview(null)
        }
    }
}
