/*
 * Round-trips the stored habit streak model through a Moshi adapter built with no added factories.
 * A full model must come back equal after toJson and fromJson. JSON that lacks currentStreak must
 * be refused with JsonDataException. The raw JSON's keys are the names the adapter reads and
 * writes, so renaming a model property breaks this test and data already stored.
 */
package velrato.android.features.habits.domain.db.habitstreak

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDayDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakDayRatiosJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitStreakWeekDataJsonModel
import velrato.android.features.habits.domain.db.habitstreak.models.HabitUserDataJsonModel

class HabitStreakDataStorageTest {
    /**
     * No factories are added, so the models' own adapters decide the JSON form.
     */
    private val adapter = Moshi.Builder().build().adapter(HabitUserDataJsonModel::class.java)

    @Test
    fun streakDataOfLoggedDaysSurvivesStorage() {
        // Three logged days in a row (epoch days 19801 to 19803) make a current streak of 3.
        val userData = HabitUserDataJsonModel(
            "water",
            1_700_000_000_000L,
            HabitStreakDayDataJsonModel(mapOf(19803 to HabitStreakDayRatiosJsonModel(true, 8f, 100f, 0f, 0f))),
            HabitStreakWeekDataJsonModel(mapOf(2828 to 0.5f)),
            HabitStreakDataJsonModel(listOf(19803, 19802, 19801), 3, 0L, 0L, 3, 1_710_806_400_000L)
        )

        // Serializes and parses back in one step.
        val restored = adapter.fromJson(adapter.toJson(userData))!!

        // assertEquals uses the models' equals, so the whole restored tree, maps included, must
        // match the original.
        assertEquals(userData, restored)
        assertEquals(3, restored.streakDataJsonModel.currentStreak)
    }

    @Test(expected = JsonDataException::class)
    fun storedStreakWithoutItsCurrentStreakIsRejected() {
        // Every field but currentStreak is present, so the rejection can come only from that
        // missing field.
        adapter.fromJson(
            """{"habitType":"water","timestampUpdated":1,"dayDataJsonModel":{"dayData":{}},
              "weekDataJsonModel":{"weekData":{}},"streakDataJsonModel":{"completedIntervals":[],
              "longestStreak":0,"longestStreakStart":0,"longestStreakEnd":0,"currentStreakStart":0}}"""
        )
    }
}
