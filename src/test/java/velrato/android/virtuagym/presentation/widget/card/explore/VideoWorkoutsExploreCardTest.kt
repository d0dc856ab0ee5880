/*
 * Checks that the explore video workouts card lists the club's videos. Two videos are added to the
 * member's club on AppStart.server before logIn, so the login sync can store them. The card is
 * then updated and polled until its adapter holds both titles.
 */
package velrato.android.virtuagym.presentation.widget.card.explore

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutAdapter
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import java.time.Duration

/** The video workouts card of explore shows the club's videos of the video library, as the login sync stored them. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkoutsExploreCardTest {

    @Test
    fun theCardShowsTheStoredVideos() {
        val member = NewUser()
        listOf("Morning flow", "Sprint set").forEach { title ->
            AppStart.server.addVideoOnDemand(member.clubId!!, JSONObject().put("title", title).put("category", "Yoga").put("duration", 600))
        }
        // Login comes after the videos are added, because the card shows what the login sync
        // stored.
        member.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = VideoWorkoutsExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)

        card.updateContent()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, advancing the main looper 50 ms at a time and sleeping so
        // background work can go on. currentList is read again each round.
        while (shown.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = (card.binding.list.adapter as VideoWorkoutAdapter).currentList.map { it.title }
        }
        // Sorted, since only the set of titles is checked.
        assertEquals(listOf("Morning flow", "Sprint set"), shown.sorted())
    }
}
