/*
 * Builds superset groups from two diary day items in a plain JVM test and checks how the group
 * derives its time range and its unique id from its activities.
 */
package velrato.android.ui.activity

import androidx.core.util.Pair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

class LinkedActivitiesDiaryDayTest {

    /**
     * Only the local id, the time range (start, end) and the last flag vary between items.
     */
    private fun item(localId: Long, start: Long, end: Long, last: Boolean): ActivityDiaryDayItem {
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true)
        return ActivityDiaryDayItem(
            Activity(localId), "Squat", null, 0, null, ActivityEditableData(definition, 0, 3, 10, 60),
            1, null, Pair(start, end), false, false, last, 1
        )
    }

    @Test
    fun linkedDayGroupTakesTimeAndIdFromItsActivities() {
        // The first activity spans 0 to 900 and the second 100 to 200, so the group's range ends
        // at the larger end, 900.
        val group = LinkedActivitiesDiaryDayListItem(arrayListOf(item(4, 0, 900, false), item(7, 100, 200, true)))
        assertEquals(900L, group.timeRange.second)
        assertTrue(group.hasTimeRange())
        // 11 is the sum of the two local ids, 4 and 7.
        assertEquals(11L, group.uniqueId)

        // Here the first activity's range is 0 to 0. The group then reports no time range, even
        // though the second activity has one.
        val untimed = LinkedActivitiesDiaryDayListItem(arrayListOf(item(4, 0, 0, false), item(7, 100, 200, true)))
        assertFalse(untimed.hasTimeRange())
    }
}
