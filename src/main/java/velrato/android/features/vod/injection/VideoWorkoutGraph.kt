/*
 * Wires the video screens by hand in a component object: each inject method builds a new presenter
 * with its collaborators and sets it on the activity it is given. The builder functions make new
 * instances on every call, so each presenter, and the overview presenter's retrieve interactor,
 * gets its own filter interactor. Resource and analytics helpers receive the application context,
 * while the navigator receives the Activity passed to this graph, so screens are started from that
 * activity.
 */
package velrato.android.features.vod.injection

import android.app.Activity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity

/** The objects of the video screens, joined the way the video components inject them. */
class VideoWorkoutGraph(private val activity: Activity) {

    private fun vodFilterInteractor() = VideoWorkoutVodFilterInteractor().also {
        it.resourceRetriever = ResourceRetriever(activity.applicationContext)
    }

    private fun retrieveInteractor() = VideoWorkoutRetrieveInteractor().also {
        it.vodFilterInteractor = vodFilterInteractor()
    }

    val activityComponent: VideoWorkoutActivityComponent = object : VideoWorkoutActivityComponent {
        override fun injectVideoWorkoutDetailActivity(videoWorkoutDetailActivity: VideoWorkoutDetailActivity) {
            videoWorkoutDetailActivity.presenter = VideoWorkoutDetailPresenter().also {
                // The detail presenter's view is set later, when the activity calls attachView.
                it.videoWorkoutRetrieveInteractor = retrieveInteractor()
            }
        }

        override fun injectVideoWorkoutOverviewActivity(videoWorkoutOverviewActivity: VideoWorkoutOverviewActivity) {
            videoWorkoutOverviewActivity.presenter = VideoWorkoutOverviewPresenter().also {
                it.videoWorkoutRetrieveInteractor = retrieveInteractor()
                it.vodFilterInteractor = vodFilterInteractor()
                // The navigator is given the graph's Activity, not the activity being injected.
                it.navigatorVideoWorkout = NavigatorVideoWorkout().also { navigator -> navigator.activity = activity }
                it.analyticsInteractor = AnalyticsInteractor(activity.applicationContext)
            }
        }
    }
}
