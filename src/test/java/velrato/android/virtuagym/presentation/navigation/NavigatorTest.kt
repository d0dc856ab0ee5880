/*
 * Checks that Navigator starts the right screens. A user profile opens with the id as extra. Home
 * opens with a cleared task while the current screen finishes. A short YouTube link opens the
 * in-app player with the video id. Each call's intent is read from the Robolectric shadow of the
 * activity the Navigator is bound to.
 */
package velrato.android.virtuagym.presentation.navigation

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val navigator = Navigator().apply {
        activity = screen
        externalActionHandler = ExternalActionHandler().apply { context = AppStart.application() }
    }

    /**
     * nextStartedActivity removes the intent it returns, so each test reads its one intent once.
     */
    private fun started(): Intent = shadowOf(screen).nextStartedActivity

    @Test
    fun aProfileOpensTheProfileScreenOfThatUser() {
        navigator.openUserProfile(41)

        val intent = started()
        assertEquals(Navigator.USER_PROFILE, intent.component?.className)
        assertEquals(41, intent.getIntExtra("extra_user_id", 0))
    }

    @Test
    fun homeReplacesTheWholeFlow() {
        navigator.openHome()

        val intent = started()
        assertEquals(Navigator.HOME, intent.component?.className)
        // Only this flag bit is checked; other flags may also be set.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Opening home also finishes the screen it was opened from.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aYoutubeLinkInAPostPlaysInTheAppsPlayer() {
        navigator.navigateToVideo(screen, "https://youtu.be/abcDEF12345")

        val intent = started()
        assertEquals(Navigator.YOUTUBE_VIDEO, intent.component?.className)
        // The id is the path of the short link.
        assertEquals("abcDEF12345", intent.getStringExtra("extra_video_id"))
    }
}
