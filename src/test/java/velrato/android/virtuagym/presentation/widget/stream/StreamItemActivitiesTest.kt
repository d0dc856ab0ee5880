/*
 * Checks how a challenge update with four activity previews is drawn by ChallengeUpdatesAdapter
 * inside a real RecyclerView. AppStart prepares the Application and an account first. The adapter
 * then gets a single StreamItem, and the main looper is drained. Measuring and laying out the list
 * makes it create and bind the item's views. The test then reads each row of the done-activities
 * list as "name | subtitle" and checks the summary line below it. The expected values show that
 * three previews become rows and the fourth is counted in that summary.
 */
package velrato.android.virtuagym.presentation.widget.stream

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** A challenge update with activities shows them as rows under the post, the rest summed up in one line. */
@RunWith(RobolectricTestRunner::class)
class StreamItemActivitiesTest {

    @Test
    fun aPostWithActivitiesListsThemUnderThePost() {
        // application() points the app's API settings at AppStart.server, so the sign-up goes
        // there. The nanoTime suffix gives each run a new address on a server that lives for the
        // whole JVM.
        AppStart.application()
        AppStart.signUp("activities${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Without a layout manager a RecyclerView lays out no children, and getChildAt(0) below
        // would find nothing.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val previews = listOf(
            ActivityPreview(name = "Bench press", type = "strength", reps = "10,12,8,"),
            ActivityPreview(name = "Rowing", type = "cardio", duration = 90),
            ActivityPreview(name = "Squat", type = "strength", reps = "5"),
            ActivityPreview(name = "Plank", type = "strength", reps = "1"),
        )
        // The list holds exactly one item, so child 0 after layout is this update.
        list.adapter = ChallengeUpdatesAdapter().apply { items = mutableListOf(StreamItem(update(previews))) }
        // Runs work the adapter posted to the main looper before the list is measured.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly 1080 px wide and at most 4000 px tall leaves room for the whole item. The layout
        // pass that follows is what creates and binds the child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)

        // One child of this group is expected for each preview that is shown as a row.
        val rows = list.getChildAt(0).findViewById<ViewGroup>(R.id.done_activities_list)!!
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            row.findViewById<TextView>(R.id.activity_name)!!.text.toString() + " | " + row.findViewById<TextView>(R.id.subtitle)!!.text.toString()
        }
        // Worked case: reps "10,12,8," gives 3 sets, so the trailing empty part is not counted.
        // "5" gives "1 set", and a duration of 90 gives "1m 30s". Plank is not among the rows.
        assertEquals(listOf("Bench press | 3 sets", "Rowing | 1m 30s", "Squat | 1 set"), shown)
        // Four previews minus the three shown rows leaves one, hence "1 more activity".
        assertEquals("1 more activity", list.getChildAt(0).findViewById<TextView>(R.id.more_activities_text)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only message and activityPreviews carry meaning here; every other field is zero, false, null
     * or empty.
     */
    private fun update(previews: List<ActivityPreview>) = SocialUpdate(
        remoteId = 42, userAvatar = "", userId = 7, userDisplayname = "Anna Berg", nrComments = 0,
        nrLikes = 0, userLiked = false, timestamp = 0, message = "Done for today", messageId = null, order = 0,
        isCommentingAllowed = true, image = null, images = emptyList(), detailTitle = null, detailSubtitle = null,
        detailText = null, detailImage = null, appLink = null, highlightedMsgText = null, highlightedMsgAppLink = null,
        activityPreviews = previews, commentText = null, commentUserId = 0, commentUserAvatar = null,
        commentUserDisplayname = null, commentTimestamp = 0, imageWidth = 0, imageHeight = 0, isPostedByEmployee = false,
    )
}
