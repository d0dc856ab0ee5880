/*
 * Checks a community post bound through StreamItemDefaultDelegateAdapter without any RecyclerView.
 * bind() creates a holder under a fresh FrameLayout, binds the update and drains the main looper.
 * The first test reads the author, text and counts back from the item view. The second signs up
 * and logs in with a new address, then taps like. It sees the count rise at once, then polls until
 * the server's refusal brings the count back down.
 */
package velrato.android.virtuagym.presentation.widget.stream

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** A post of the community stream shown by the stream item widget. */
@RunWith(RobolectricTestRunner::class)
class StreamItemWidgetTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity. Every bind()
     * replaces that activity's content.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Binds [update] in a stream item of the default kind; likes go to the REST server stand-in. */
    private fun bind(update: SocialUpdate): View {
        val activity = this.activity
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val adapter = StreamItemDefaultDelegateAdapter { 1 }
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindViewHolder(holder, StreamItem(update))
        // Lets work posted during binding run before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView
    }

    @Test
    fun aSocialUpdateIsBoundWithItsAuthorTextAndCounts() {
        val view = bind(socialUpdate(message = "Ran 10 km today", likes = 3, comments = 2))

        assertEquals("Anna Berg", view.findViewById<TextView>(R.id.username)!!.text.toString())
        assertEquals("Ran 10 km today", view.findViewById<TextView>(R.id.stream_main_text)!!.text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.number_of_likes)!!.text.toString())
        assertEquals("2", view.findViewById<TextView>(R.id.number_of_comments)!!.text.toString())
        // Even with 3 likes, the likers button is expected to stay hidden in this bound state.
        assertEquals(View.GONE, view.findViewById<View>(R.id.likers_button)!!.visibility)
    }

    @Test
    fun aLikeTheServerRefusesIsTakenBack() {
        // A new address for each run, so the sign-up never meets an account already made on the
        // shared server.
        val email = "unverified${System.nanoTime()}@example.com"
        AppStart.application()
        AppStart.signUp(email)
        // The order matters: application() points the settings at the server before signUp sends
        // the request. logIn then stores the credentials that the like request carries.
        AppStart.logIn(email)
        val view = bind(socialUpdate(message = "Ran 10 km today", likes = 3, comments = 2))
        val likes = view.findViewById<TextView>(R.id.number_of_likes)!!

        view.findViewById<View>(R.id.like_touch_area)!!.performClick()
        // The count rises from 3 to 4 on the tap itself, before any reply from the server.
        assertEquals("4", likes.text.toString())

        // The stand-in refuses likes of an account whose e-mail address is not verified (430).
        val end = System.currentTimeMillis() + 10_000
        // The server's answer arrives asynchronously, so the main looper is drained every 20 ms
        // until the text is back at "3" or 10 s have passed. If the deadline passes, the assertion
        // below fails with the last text.
        while (likes.text.toString() != "3" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("3", likes.text.toString())
    }

    /**
     * Same builder shape as the other stream test; only message, likes and comments vary.
     */
    private fun socialUpdate(message: String, likes: Int, comments: Int) = SocialUpdate(
        remoteId = 41, userAvatar = "", userId = 7, userDisplayname = "Anna Berg", nrComments = comments,
        nrLikes = likes, userLiked = false, timestamp = 0, message = message, messageId = null, order = 0,
        isCommentingAllowed = true, image = null, images = emptyList(), detailTitle = null, detailSubtitle = null,
        detailText = null, detailImage = null, appLink = null, highlightedMsgText = null, highlightedMsgAppLink = null,
        activityPreviews = emptyList(), commentText = null, commentUserId = 0, commentUserAvatar = null,
        commentUserDisplayname = null, commentTimestamp = 0, imageWidth = 0, imageHeight = 0, isPostedByEmployee = false,
    )
}
