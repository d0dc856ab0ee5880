/*
 * Builds a club's video library on AppStart.server, logs a member in and opens
 * VideoWorkoutOverviewActivity. It then applies a category filter and a duration filter through
 * the screen's filter sheet and checks the titles the list shows. Rx IO work is made to run at
 * once through an RxJavaHooks override, which the @After method resets. assertShown polls the
 * adapter because its list updates after a background diff.
 */
package velrato.android.features.vod

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser

@RunWith(RobolectricTestRunner::class)
class VideoLibraryTest {

    @After
    fun close() {
        // Removes the IO scheduler override; otherwise later tests in the same JVM would run their
        // IO work on the calling thread.
        RxJavaHooks.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun video(clubId: Long, title: String, category: String, minutes: Int) {
        // duration is sent in seconds: minutes times 60, so 12 minutes becomes 720.
        AppStart.server.addVideoOnDemand(clubId, JSONObject().put("title", title).put("category", category).put("duration", minutes * 60))
    }

    /** The list diffs a new result on a background thread; waits (up to 2 s) for it to show [expected]. */
    private fun assertShown(expected: List<String>, screen: VideoWorkoutOverviewActivity) {
        // shown keeps the last list read, so a failed assertion prints what was actually on
        // screen.
        var shown: List<String> = emptyList()
        // 100 rounds 20 ms apart make about 2 s.
        for (i in 0 until 100) {
            idle()
            shown = screen.workoutAdapter.currentList.map { it.title }
            if (shown == expected) break
            Thread.sleep(20)
        }
        assertEquals(expected, shown)
    }

    /** The club's videos reach the library through the login sync, which also stores the club's video service. */
    @Test
    fun theLibraryFiltersByCategoryAndDuration() {
        val member = NewUser()
        video(member.clubId!!, "Morning flow", "Yoga", 12)
        video(member.clubId, "Deep stretch", "Yoga", 35)
        video(member.clubId, "Sprint set", "HIIT", 18)
        video(member.clubId, "Hour of power", "HIIT", 50)
        member.logIn()
        // Set after logIn, so only the screen's own IO work runs at once on the calling thread.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        val config = VideoWorkoutOverviewActivity.Config(VideoWorkoutContentType.VOD_VIDEO, "Videos", Timestamp.now())
        val screen = AppStart.launch(
            VideoWorkoutOverviewActivity::class.java.name,
            Intent().putExtra("extra_flow_data", config)
        ) as VideoWorkoutOverviewActivity
        // The four videos fall into two categories, Yoga and HIIT, which gives the two collections
        // checked next.
        idle()
        // Without a filter, one collection per category.
        assertEquals(2, screen.binding.collectionHolder.childCount)

        // Picking "Yoga" in the category sheet lists its two videos.
        screen.presenter.onCategoryFilterClicked()
        idle()
        val categories = screen.filterOptionFragment
        // Marking the option and applying are separate steps, and the list is checked only after
        // apply.
        categories.onOptionChanged(categories.options.first { it.name == "Yoga" }, true)
        categories.apply()
        idle()
        assertShown(listOf("Deep stretch", "Morning flow"), screen)

        // Under 20 minutes leaves the short one.
        screen.presenter.onDurationFilterClicked()
        idle()
        val durations = screen.filterOptionFragment
        // Option id 1 is the under-20-minutes choice. With the Yoga filter still in force, only
        // the 12-minute video remains; the 18-minute one is HIIT.
        durations.onOptionChanged(durations.options.first { it.id == 1L }, true)
        durations.apply()
        idle()
        assertShown(listOf("Morning flow"), screen)
    }
}
