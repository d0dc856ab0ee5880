/*
 * Starts the video detail and library screens from the Activity in [activity], which must be set
 * before either method runs or the lateinit access throws. The detail screen receives the video id
 * and is started for a result; the library receives a Config with the VOD content type, the title
 * string and the current time.
 */
package velrato.android.features.vod.domain.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.virtuagym.pro.gymnasium.R

/** Opens the video screens from [activity]. */
class NavigatorVideoWorkout {

    lateinit var activity: Activity

    /** Opens a video's detail for a result; a finished video comes back with RESULT_OK. */
    fun openVideoWorkoutDetail(item: VideoWorkoutListItem) {
        val intent = Intent(activity, VideoWorkoutDetailActivity::class.java)
            .putExtra(VideoWorkoutDetailActivity.EXTRA_VIDEO_ID, item.id)
        // Request code 36 is what the caller's onActivityResult receives for this screen.
        activity.startActivityForResult(intent, REQUEST_VIDEO_DETAIL)
        // overridePendingTransition applies to the transition started just before it, so it must
        // follow the start call.
        activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
    }

    /** Opens the video library: all videos, for today. */
    fun openVideoWorkoutOverview() {
        val config = VideoWorkoutOverviewActivity.Config(VideoWorkoutContentType.VOD_VIDEO, activity.getString(R.string.videos), Timestamp.now())
        // The overview screen must read its Config under this same key.
        activity.startActivity(Intent(activity, VideoWorkoutOverviewActivity::class.java).putExtra("extra_flow_data", config))
        activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
    }

    companion object {
        const val REQUEST_VIDEO_DETAIL = 36
    }
}
