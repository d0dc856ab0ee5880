/*
 * Creates the workout detail day header's view holder through its delegate adapter, binds a header
 * item and reads the day title. The title gets the day name appended only when a name is given.
 */
package velrato.android.ui.activity

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.conversion.Duration
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader.WorkoutDetailDayHeaderItemDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader.WorkoutDetailDayHeaderItemViewHolder
import velrato.android.virtuagym.start.AppStart
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WorkoutDetailDayHeaderTest {

    /**
     * A bare frame layout is the parent for creating the holder. The other item fields (300 and
     * 1200 seconds) are fixed because only the title is read.
     */
    private fun title(dayNumber: Int, dayName: String?): String {
        val adapter = WorkoutDetailDayHeaderItemDelegateAdapter()
        val holder = adapter.onCreateViewHolder(FrameLayout(AppStart.application())) as WorkoutDetailDayHeaderItemViewHolder
        adapter.onBindViewHolder(holder, WorkoutDetailDayHeaderItem(dayNumber, dayName, 300, Duration(1200, TimeUnit.SECONDS)))
        return holder.binding.day.text.toString()
    }

    @Test
    fun dayHeaderAppendsTheDayNameOnlyWhenThePlanGivesOne() {
        // With a name the title is "Day 2 | Legs"; with a null name it is just "Day 3".
        assertEquals("Day 2 | Legs", title(2, "Legs"))
        assertEquals("Day 3", title(3, null))
    }
}
