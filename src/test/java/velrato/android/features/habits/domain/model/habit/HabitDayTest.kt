/*
 * Checks how a habit day turns its goal, done value and committed value into percentages, a
 * remaining value and a reached flag.
 */
package velrato.android.features.habits.domain.model.habit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import velrato.android.common.data.unit.Timestamp

class HabitDayTest {

    @Test
    fun committedProgressStacksOnTheDoneProgressUntilTheGoalIsReached() {
        val day = Timestamp.fromMillis(1_700_000_000_000L)
        val halfway = HabitDay(day, 8f, 2f, 4f, true)

        assertFalse(halfway.isGoalReached())
        // With goal 8, 2 done and 4 committed: 2/8 gives 25%, (2+4)/8 gives 75%, and the remaining
        // 6 is 8−2, so committed value does not lower it.
        assertEquals(25f, halfway.valuePercentage)
        assertEquals(75f, halfway.committedPercentage)
        assertEquals(6f, halfway.remainingValue)
        assertTrue(HabitDay(day, 8f, 8f, true).isGoalReached())
    }
}
