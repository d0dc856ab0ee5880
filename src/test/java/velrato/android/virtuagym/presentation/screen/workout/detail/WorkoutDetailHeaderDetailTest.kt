/*
 * Tests the details tab fragment of the workout detail header, which binds a header item into a
 * description text and two chip groups, one for goal and one for equipment. The item is set before
 * the fragment is attached and then replaced while its view exists, to check that a second item
 * replaces what the first one showed.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.goal.Goal
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.virtuagym.start.AppStart

/** The details tab of the workout detail header shows the workout's name, goal and equipment, and shows a new item in place of the old one. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailHeaderDetailTest {

    /**
     * Builds a header item whose goal is a single named Goal and whose equipment is a
     * comma-separated string; the other fields are fixed.
     */
    private fun item(name: String?, goal: String, equipment: String) =
        WorkoutDetailHeaderItem(PlanDefinition(1L, 10L, name = name, goal = Goal(3, goal, false)), equipment, arrayListOf(), "0", 200)

    @Test
    fun theTabShowsTheWorkoutAndRebindsANewOne() {
        // Called for its app setup; the return value is not used.
        AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WorkoutDetailHeaderDetailFragment()
        // The item is set before the commit, so the fragment binds it as soon as its view is
        // created.
        fragment.item = item("Full body", "Strength", "Dumbbell,Bench")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Reads each chip's text in child order; any child that is not a Chip would throw a
        // ClassCastException.
        val chips = { group: android.view.ViewGroup -> (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() } }
        assertEquals("Full body", fragment.binding.workoutDescription.text.toString())
        assertEquals(listOf("Strength"), chips(fragment.binding.goalChips))
        // The equipment string is split at the comma into one chip per item.
        assertEquals(listOf("Dumbbell", "Bench"), chips(fragment.binding.equipmentChips))

        // Setting a new item on the attached fragment rebinds at once; a null name shows "-", and
        // each chip group holds only the new chips.
        fragment.item = item(null, "Cardio", "Rope")
        assertEquals("-", fragment.binding.workoutDescription.text.toString())
        assertEquals(listOf("Cardio"), chips(fragment.binding.goalChips))
        assertEquals(listOf("Rope"), chips(fragment.binding.equipmentChips))
    }
}
