/*
 * Runs InsertVideoOnDemandVideos twice for the primary club id set in prefs, then reads back
 * through VideoWorkoutRetrieveInteractor. It checks that the second run's video replaced the first
 * run's two, and that its title, duration and category come back.
 */
package velrato.android.features.vod.domain.db.operation

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor
import velrato.android.virtuagym.start.AppStart

/** The video database component's operation stores the club's synced videos where the video library reads them. */
@RunWith(RobolectricTestRunner::class)
class InsertVideoOnDemandVideosTest {

    /**
     * Every video has category Yoga and a duration of 900 s; only the id, title and URL vary.
     */
    private fun video(id: Long, title: String) =
        JSONObject().put("id", id).put("title", title).put("category", "Yoga").put("duration", 900).put("video_url", "https://videos.example/$id.mp4")

    @Test
    fun storedVideosReplaceTheClubsEarlierOnesAndShowInTheLibrary() {
        AppStart.application()
        // The club id is set in prefs before any insert, since the operation is given no club id
        // of its own.
        VelratoAppBase.prefs.putLong(5, "primary_club.id")
        InsertVideoOnDemandVideos(listOf(video(1, "Morning flow"), video(2, "Core"))).execute()

        // execute returns 1, the single video of this run.
        assertEquals(1, InsertVideoOnDemandVideos(listOf(video(3, "Evening stretch"))).execute())

        val library = VideoWorkoutRetrieveInteractor()
        // No video comes back for id 1, so the earlier videos are gone rather than kept beside the
        // new one.
        assertNull(library.getVideo(1).toBlocking().value())
        val stored = library.getVideo(3).toBlocking().value()!!
        assertEquals("Evening stretch", stored.title)
        assertEquals(900, stored.durationSeconds)
        assertEquals(listOf("Yoga"), library.getCategories().toBlocking().value())
    }
}
