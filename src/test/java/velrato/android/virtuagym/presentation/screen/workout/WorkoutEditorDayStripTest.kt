/*
 * Tests one workout editor day cell through its delegate adapter, with no editor screen. A plain
 * activity gives a context, and a bus subscription collects the clicked days. One view holder is
 * bound first to a selected day 2 and then to an unselected day 3, with a click after each
 * binding. The test checks that both clicks arrive in order and that only the selected binding
 * drew white text.
 */
package velrato.android.virtuagym.presentation.screen.workout

import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayListItem

@RunWith(RobolectricTestRunner::class)
class WorkoutEditorDayStripTest {

    @Test
    fun aTappedDayReachesTheEditorAndOnlyTheSelectedDayIsAccented() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val delegate = WorkoutEditorDayItemDelegateAdapter()
        val tapped = mutableListOf<WorkoutEditorDayListItem>()
        // The subscription is on a new bus instance, not one handed to the delegate, so the checks
        // depend on the delegate's clicks reaching this subscription.
        val subscription = WorkoutEditorBus().dayItemClickedObservable.subscribe { tapped.add(it) }

        val holder = delegate.onCreateViewHolder(FrameLayout(activity)) as WorkoutEditorDayItemViewHolder
        delegate.onBindViewHolder(holder, WorkoutEditorDayListItem(2, true))
        assertEquals("2", holder.binding.number.text.toString())
        // A selected day is drawn in white.
        assertEquals(Color.WHITE, holder.binding.number.currentTextColor)
        holder.binding.container.performClick()

        // Rebinding the same holder checks that clicks and colour follow the latest item, not the
        // first one bound.
        delegate.onBindViewHolder(holder, WorkoutEditorDayListItem(3, false))
        holder.binding.container.performClick()
        // Unsubscribed before the checks, so nothing later can add to the list.
        subscription.unsubscribe()

        assertEquals(listOf(2, 3), tapped.map { it.dayNumber })
        // The unselected rebind must replace the white with fg_text_primary.
        assertEquals(activity.getColor(velrato.android.virtuagym.pro.gymnasium.R.color.fg_text_primary), holder.binding.number.currentTextColor)
    }
}
