/*
 * Shows eight pace splits in the workout summary view, once as a regular user and once as a pro
 * user. It counts the split rows drawn and checks the pro overlay and the distance unit. The pro
 * flag is read from the shared preferences when the splits are set.
 */
package velrato.android.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.PaceSplit
import velrato.android.features.ui.activity.databinding.WidgetWorkoutCompletedBinding
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class WorkoutCompletedPaceSplitTest {

    /** Eight one-km splits, the fourth the fastest. */
    private val splits = (1..8).map { PaceSplit(if (it == 4) 280.0 else 300.0 + it, 1f) }

    /**
     * The application is started first so the preferences exist. The view is then built in a live
     * host activity, and its first child is bound as the summary layout.
     */
    private fun summary(): Pair<WorkoutCompletedView, WidgetWorkoutCompletedBinding> {
        AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = WorkoutCompletedView(activity, Robolectric.buildAttributeSet().build())
        return view to WidgetWorkoutCompletedBinding.bind(view.getChildAt(0))
    }

    @Test
    fun withoutProAtMostFiveSplitsShowBehindTheProOverlay() {
        val (view, binding) = summary()

        // The non-pro case relies on the preference being absent or false in a fresh application.
        view.setPaceSplits(splits)

        // Only 5 of the 8 splits are drawn.
        assertEquals(5, binding.paceSplitList.childCount)
        // The overlay covers the splits that are held back.
        assertEquals(View.VISIBLE, binding.paceSplitProOverlay.visibility)
    }

    @Test
    fun aProUserSeesEverySplit() {
        val (view, binding) = summary()
        // The flag is set after the view is created but before the splits are set, which is when
        // it takes effect.
        VelratoAppBase.prefs.putBoolean("profile.prouser", true)

        view.setPaceSplits(splits)

        // All 8 splits are drawn, and the header shows kilometres, compared case-insensitively.
        assertEquals(8, binding.paceSplitList.childCount)
        assertEquals("km", binding.splitHeaderUnit.text.toString().lowercase())
    }
}
