/*
 * Drives the video presenter against a proxy view that records each method name it is called with.
 * The exercise has only a YouTube id, and the view reports no network. The test expects a network
 * error, no YouTube player, a closing sequence of calls that leaves the still image without a play
 * button, and a presenter that neither plays nor has a play request.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import java.lang.reflect.Proxy

/** A YouTube-only exercise video asked to play offline. */
@RunWith(RobolectricTestRunner::class)
class ActivityVideoViewPresenterTest {

    @Test
    fun aYouTubeVideoOfflineShowsTheNetworkErrorAndLeavesTheStillWithoutPlayButton() {
        val calls = mutableListOf<String>()
        // The view records what it is told; it has no network.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActivityVideoView::class.java)) { _, method, _ ->
            calls += method.name
            // Primitive return types need real values: false for boolean, so hasNetworkConnection
            // reports offline, and 0 for int. A null there would fail when unboxed.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as IActivityVideoView
        val presenter = ActivityVideoViewPresenter().apply { this.view = view }
        // Only the YouTube identifier is set, so there is no local video to fall back on.
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { youTubeVideoIdentifier = "squat01" }

        presenter.playActivityInfo(ActivityInfo(null, definition), true, true, false)

        assertTrue("showNetworkError" in calls)
        assertFalse("initYouTubePlayer" in calls)
        // Only the last four calls are checked, and in this order; the earlier calls may vary.
        assertEquals(listOf("hideDownloadProgress", "showThumbnail", "hasNetworkConnection", "hidePlayButton"), calls.takeLast(4))
        assertFalse(presenter.isPlaying)
        assertFalse(presenter.isPlayRequested)
    }
}
