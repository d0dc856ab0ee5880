package velrato.android.virtuagym.presentation.widget.calendar

import android.content.ContentValues
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.start.AppStart

/** A page of the calendar's day pager lists the activities of its own day. */
@RunWith(RobolectricTestRunner::class)
class CalendarDayPageTest {

    private val day = 1_760_000_000_000L

    private fun logActivity(userId: Int, name: String, timestamp: Long) {
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = timestamp / 1000; this.name = name }
        db.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
        db.insert(ActivityTable.tableName, null, ContentValues().apply {
            put(ActivityTable.activityDefinitionLocalIdColumn, definition.id)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.modifiedColumn, 0)
            put(ActivityTable.setTypeColumn, 0)
            put(ActivityTable.linkedToNextInOrderColumn, 0)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.doneColumn, 0)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.repsColumn, "10,10")
        })
    }

    @Test
    fun thePageListsTheActivitiesOfItsDay() {
        AppStart.application()
        val email = "daypage${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logActivity(user.getInt("id"), "Lunges", day)
        logActivity(user.getInt("id"), "Plank", day + 60_000L)
        logActivity(user.getInt("id"), "Cycling", day + 86_400_000L)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to day) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        while (fragment.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fragment.binding.list.measure(0, 0)
        fragment.binding.list.layout(0, 0, 1080, 1920)

        assertEquals(2, fragment.adapter.itemCount)
        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.contains("Lunges") && texts.contains("Plank") && !texts.contains("Cycling"))
    }
}
