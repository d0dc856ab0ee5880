package velrato.android.virtuagym.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.server.ApiServerStandIn

/**
 * The ways in from the start, by touch, on a phone of 360 by 740 dp: every control and text that
 * the screens on the way show has a size, lies on the screen (or in a list that scrolls it in), and
 * the touches reach the controls they are meant for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private val faults = mutableListOf<String>()

    /** Lets the screen settle, then notes what on it can't be used. */
    private fun look(activity: Activity, name: String) {
        settle(1_000) { false }
        ScreenCheck.record(activity, name)
        ScreenCheck.faults(activity).forEach { faults.add("$name: $it") }
    }

    private fun tap(activity: Activity, id: Int) = ScreenCheck.tap(activity.findViewById<View>(id)!!)

    /** Touches the form's field and types into it. */
    private fun type(activity: Activity, id: Int, text: String) {
        val field = activity.findViewById<RoundedCornersInputEditText>(id)!!.editText
        ScreenCheck.tap(field)
        field.setText(text)
    }

    /** The screen that the activity opened last, started. */
    private fun next(activity: Activity): Activity = shadowOf(activity).nextStartedActivity.let { AppStart.launch(it.component!!.className, it) }

    @Test
    fun signingUpThroughTheFormPassesUsableScreens() {
        val start = AppStart.launch()
        AppStart.online()
        look(start, "start")
        tap(start, R.id.sign_up_button)
        look(start, "sign_up_form")
        type(start, R.id.email, "walk${System.nanoTime()}@example.com")
        type(start, R.id.password, "secret123")
        tap(start, R.id.sign_up_button)
        loginSyncEnd()
        look(next(start), "intake")

        assertEquals(emptyList<String>(), faults)
    }

    @Test
    fun loggingInThroughTheFormPassesUsableScreensToEachTab() {
        val user = NewUser("Canal Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_schedule" to true))
        val start = AppStart.launch()
        AppStart.online()
        tap(start, R.id.login_button)
        look(start, "login_form")
        type(start, R.id.email, user.email)
        type(start, R.id.password, "secret123")
        tap(start, R.id.login_button)
        loginSyncEnd()
        val home = next(start)
        look(home, "home")
        val tabs = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!.getChildAt(1) as ViewGroup
        for (i in 1 until tabs.childCount) {
            ScreenCheck.tap(tabs.getChildAt(i))
            look(home, "tab_$i")
        }
        tap(home, R.id.navigation_fab)
        look(home, "navigation")

        assertEquals(emptyList<String>(), faults)
    }
}
