package velrato.android.virtuagym.presentation.widget.calendar

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.logStrengthActivity

/** A page of the calendar's day pager lists the activities of its own day. */
@RunWith(RobolectricTestRunner::class)
class CalendarDayPageTest {

    private val day = 1_760_000_000_000L

    @Test
    fun thePageListsTheActivitiesOfItsDay() {
        AppStart.application()
        val email = "daypage${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logStrengthActivity(user.getInt("id"), "Lunges", day, "10,10")
        logStrengthActivity(user.getInt("id"), "Plank", day + 60_000L, "10,10")
        logStrengthActivity(user.getInt("id"), "Cycling", day + 86_400_000L, "10,10")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to day) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        while (fragment.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fragment.binding.list.measure(0, 0)
        fragment.binding.list.layout(0, 0, 1080, 1920)

        assertEquals(2, fragment.adapter.itemCount)
        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.contains("Lunges") && texts.contains("Plank") && !texts.contains("Cycling"))
    }
}
