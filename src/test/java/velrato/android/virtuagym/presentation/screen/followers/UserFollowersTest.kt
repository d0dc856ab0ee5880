/*
 * Signs up a user and 31 followers of that user on the test server, then opens
 * UserFollowersActivity for the user's id and checks paging. The first load should fill 30 rows,
 * and scrolling to the last of them should load the 31st. awaitRows drives the main looper and
 * lays the list out again until the count is reached or ten seconds pass.
 */
package velrato.android.virtuagym.presentation.screen.followers

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** A user's followers, listed 30 a page from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserFollowersTest {

    private val stamp = System.nanoTime()
    private val email = "followed$stamp@example.com"

    @Before
    fun signUpUserAndFollowers() {
        AppStart.application()
        fun signUp(address: String) =
            AppStart.signUp(address)
        signUp(email)
        // Thirty-one followers is one more than a page of 30, so the second page brings exactly
        // one extra row.
        repeat(31) { i ->
            val follower = "follower$i-$stamp@example.com"
            signUp(follower)
            AppStart.server.follow(follower, email)
        }
        AppStart.logIn(email)

        AppStart.online()

        val retrofitFactory = AppStart.retrofitFactory()
    }

    @Test
    fun followersListShowsTheFirstPageAndAppendsTheNextOneWhenScrolledToTheEnd() {
        val intent = Intent().putExtra("extra_remote_group_id", AppStart.server.userId(email).toInt())
        val activity = AppStart.launch(UserFollowersActivity::class.java.name, intent)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!

        awaitRows(list, 30)
        assertEquals(30, list.adapter!!.itemCount)

        // Scrolling to position 29, the last of the first 30 rows, is expected to fetch the next
        // page.
        list.scrollToPosition(29)
        awaitRows(list, 31)
        assertEquals(31, list.adapter!!.itemCount)
    }

    /** Lets the presenter's requests finish and their rows reach the list. */
    private fun awaitRows(list: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < count && System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, then measures and lays out the list so that
            // it binds new rows; the sleep gives background requests time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
    }
}
