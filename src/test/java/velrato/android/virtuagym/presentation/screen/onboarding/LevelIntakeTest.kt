/*
 * Drives the level step of the onboarding intake in a bare FragmentActivity. The test moves the
 * step's slider to the ADVANCED difficulty and calls onSetupContent as the save. It then checks
 * that the level's id was written to the shared prefs, that the fragment's own UserDetails reports
 * the same difficulty, and that the listener's onCancelClicked closed the step.
 */
package velrato.android.virtuagym.presentation.screen.onboarding

import androidx.fragment.app.FragmentActivity
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The level step of the intake keeps the level picked on its slider. */
@RunWith(RobolectricTestRunner::class)
class LevelIntakeTest {

    @Test
    fun savingTheLevelStepKeepsThePickedLevelAndClosesTheStep() {
        val app = AppStart.application()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LevelIntakeFragment()
        var closed = false
        fragment.listener = object : BreadCrumbFragment.Listener {
            override fun onSaveClicked() {}
            override fun onCancelClicked() { closed = true }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The slider works in floats, so the difficulty's integer id is converted before it is
        // set. The save then has to map that value back to the id.
        fragment.view!!.findViewById<Slider>(R.id.level_slider)!!.value = Difficulty.ADVANCED.id.toFloat()
        fragment.onSetupContent()

        // The default of -1 makes a missing key fail the check instead of passing by chance.
        assertEquals(Difficulty.ADVANCED.id, VelratoAppBase.prefs.getInt("intake_selected_level", -1))
        assertEquals(Difficulty.ADVANCED, fragment.userDetails.getDifficulty())
        assertEquals(true, closed)
    }
}
