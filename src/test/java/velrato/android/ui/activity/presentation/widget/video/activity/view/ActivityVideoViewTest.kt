/*
 * Plays a local exercise video through the activity video view under Robolectric's media player
 * shadow. The shadow is given a 3-second duration for the file's URI. Once a surface is handed
 * over and the looper idles, the presenter and player must both report playing. Advancing the
 * clock by the video's length must give exactly one completion.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.io.File
import java.time.Duration

/** The activity video view prepares an exercise's local video, plays it and reports each run's end. */
@RunWith(RobolectricTestRunner::class)
class ActivityVideoViewTest {

    @Test
    fun aLocalVideoIsPreparedPlayedAndReportsItsCompletion() {
        val app = AppStart.application()
        // The file's contents do not matter: the shadow media player plays the media info
        // registered for its URI.
        val file = File(app.filesDir, "squat.mp4").apply { writeBytes(ByteArray(16)) }
        val video = Uri.fromFile(file)
        // MediaInfo(3000, 0): a duration of 3000 ms and no preparation delay, so the video is
        // ready as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), ShadowMediaPlayer.MediaInfo(3000, 0))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ActivityVideoView(activity, Robolectric.buildAttributeSet().build())
        // Attaching the view to a window lets it find and use its child video view.
        activity.setContentView(view)
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { localVideoPath = file.path }

        // Named arguments: start from zero progress and do not skip to the next exercise.
        view.playActivityInfo(ActivityInfo(null, definition), resetProgress = true, skipToNext = false)
        val player = view.findViewById<HackedVideoView>(R.id.hacked_video_view)!!
        // The display's surface arrives (no display here: the surface callback is handed the holder).
        SurfaceHolderCallback(player).surfaceCreated(player.holder)
        // Runs the prepare and start work that the surface allows.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.presenter.isVideoPrepared)
        assertTrue(view.presenter.isPlaying)
        assertTrue(player.isPlaying())

        var completions = 0
        // The counter is attached after playback has begun, so it counts only the end of this run.
        player.setOnCompletionListener { completions++ }
        // 3000 ms equals the registered duration, so exactly one end of the video falls within
        // this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(1, completions)
        // Stops playback so the player is not left running after the test.
        view.stop()
    }
}
