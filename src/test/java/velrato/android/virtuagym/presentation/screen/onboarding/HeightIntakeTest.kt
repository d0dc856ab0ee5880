/*
 * Drives the height step of the onboarding intake inside a bare FragmentActivity under
 * Robolectric. The stored height starts at 180 in centimetres. The test then switches to the
 * imperial chip, types feet and inches, and calls onSetupContent as the save. It checks three
 * outcomes: the height kept in UserDetails, the unit-change flag in the shared prefs, and that the
 * step closes through the listener's onCancelClicked.
 */
package velrato.android.virtuagym.presentation.screen.onboarding

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The height step of the intake keeps the height typed, in the unit picked. */
@RunWith(RobolectricTestRunner::class)
class HeightIntakeTest {

    @Test
    fun feetAndInchesTypedAreKeptAsInchesAndTheStepCloses() {
        AppStart.application()
        // The prefs setter takes the value before the key. Starting in centimetres means the later
        // tap on the imperial chip is a real change of unit, and the test expects that change to
        // be recorded under intake_height_unit_changed.
        VelratoAppBase.prefs.setInt(180, "profile.length")
        VelratoAppBase.prefs.setString("profile.length_unit", HeightUnit.CM.initial)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HeightIntakeFragment()
        var closed = false
        fragment.listener = object : BreadCrumbFragment.Listener {
            override fun onSaveClicked() {}
            override fun onCancelClicked() { closed = true }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        view.requireViewById<android.view.View>(R.id.height_imperial_chip).performClick()
        view.requireViewById<EditText>(R.id.feet_input).setText("5")
        view.requireViewById<EditText>(R.id.inch_input).setText("10")
        // onSetupContent acts as the step's save. Typed 5 ft 10 in should be stored as 5 × 12 + 10
        // = 70 inches, and the step should then report itself closed through onCancelClicked.
        fragment.onSetupContent()

        assertEquals(Height(70, HeightUnit.INCH), UserDetails().getHeight())
        assertEquals(true, VelratoAppBase.prefs.getBoolean("intake_height_unit_changed"))
        assertEquals(true, closed)
    }
}
