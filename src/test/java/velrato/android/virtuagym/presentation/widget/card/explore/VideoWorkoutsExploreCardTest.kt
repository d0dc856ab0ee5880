package velrato.android.virtuagym.presentation.widget.card.explore

import android.content.ContentValues
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutAdapter
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard
import velrato.android.virtuagym.start.TablesDatabase
import java.time.Duration

/** The video workouts card of explore shows the stored videos of the video library. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkoutsExploreCardTest {

    @get:Rule
    val helper = TablesDatabase(VideoOnDemandVideoTable())

    @Test
    fun theCardShowsTheStoredVideos() {
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_video_workouts", true)
        listOf(1L to "Morning flow", 2L to "Sprint set").forEach { (id, title) ->
            helper.writableDatabase.insert(VideoOnDemandVideoTable.TABLE_NAME, null, ContentValues().apply {
                put(VideoOnDemandVideoTable.COLUMN_VIDEO_ID, id)
                put(VideoOnDemandVideoTable.COLUMN_TITLE, title)
                put(VideoOnDemandVideoTable.COLUMN_CATEGORY, "Yoga")
                put(VideoOnDemandVideoTable.COLUMN_DURATION, 600)
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = VideoWorkoutsExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)

        card.updateContent()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (shown.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            shown = (card.binding.list.adapter as VideoWorkoutAdapter).currentList.map { it.title }
        }
        assertEquals(listOf("Morning flow", "Sprint set"), shown.sorted())
    }
}
