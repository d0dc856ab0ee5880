/*
 * Tests the header row adapter of the workout detail: binding an item fills in level, duration,
 * calories and a two-page tab pager. header builds a real holder attached inside an activity so
 * the pager can host its pages, and each bind is followed by draining the main looper. The second
 * test reuses one holder for two different items, as recycling would.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.goal.Goal
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.start.AppStart

/** The workout detail header shows level, rounded duration and calories, with its details and muscles tabs. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailHeaderTest {

    @Test
    fun theHeaderShowsTheWorkoutAndItsTabs() {
        val (activity, adapter, holder) = header()
        // The duration is 17 * 60 = 1020 seconds, which is 17 minutes; the header shows it
        // rounded, as 20 minutes.
        val plan = PlanDefinition(1L, 10L, name = "Full body", duration = 17 * 60L, goal = Goal(3, "Strength", false))
        adapter.onBindViewHolder(holder, WorkoutDetailHeaderItem(plan, "Bench", arrayListOf(), "0", 250))
        shadowOf(Looper.getMainLooper()).idle()

        // No difficulty is given, so the level text comes from the plan's default difficulty.
        assertEquals(activity.getString(plan.difficulty.titleResId), holder.binding.level.text.toString())
        assertEquals(activity.getString(velrato.android.virtuagym.pro.gymnasium.R.string.duration_minute_shortest, 20L), holder.binding.duration.text.toString())
        assertEquals("250", holder.binding.calories.text.toString())
        assertEquals(View.VISIBLE, holder.binding.calories.visibility)
        // The pager holds two pages, the details tab and the muscles tab.
        assertEquals(2, holder.binding.viewPager.adapter!!.count)
    }

    @Test
    fun aOneDayWorkoutShowsItsCaloriesInAHeaderThatShowedAMultiDayOne() {
        val (_, adapter, holder) = header()
        // First a three-day plan with no calories is bound, then a one-day 600-second plan with
        // 120 on the same holder; the calories must be visible and show 120 whatever the first
        // bind left.
        adapter.onBindViewHolder(holder, WorkoutDetailHeaderItem(PlanDefinition(1L, 10L, dayCount = 3), "", arrayListOf(), "0", 0))
        shadowOf(Looper.getMainLooper()).idle()
        adapter.onBindViewHolder(holder, WorkoutDetailHeaderItem(PlanDefinition(1L, 10L, duration = 600L), "", arrayListOf(), "0", 120))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, holder.binding.calories.visibility)
        assertEquals("120", holder.binding.calories.text.toString())
    }

    /** The header's adapter and a holder it made, shown in an activity. */
    private fun header(): Triple<AppCompatActivity, WorkoutDetailHeaderItemDelegateAdapter, WorkoutDetailHeaderItemDelegateAdapter.ViewHolder> {
        // Called for its app setup before any view is built.
        AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val adapter = WorkoutDetailHeaderItemDelegateAdapter()
        // The holder is created against the activity's content frame.
        val holder = adapter.onCreateViewHolder(parent) as WorkoutDetailHeaderItemDelegateAdapter.ViewHolder
        // The holder's view is added to the frame so it sits in the activity's window, which the
        // pager and its fragments need.
        parent.addView(holder.itemView)
        return Triple(activity, adapter, holder)
    }
}
