/*
 * Declares one inject call per video screen; the detail activity calls its method in onCreate
 * before it first uses the presenter, which the call sets.
 */
package velrato.android.features.vod.injection.component

import dagger.Component
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity

/**
 * Activity graph of the video workout overview and detail screens.
 */
@Component
interface VideoWorkoutActivityComponent {

    fun injectVideoWorkoutDetailActivity(videoWorkoutDetailActivity: VideoWorkoutDetailActivity)
    fun injectVideoWorkoutOverviewActivity(videoWorkoutOverviewActivity: VideoWorkoutOverviewActivity)
}
