/*
 * Drives the training day screen against the app database to move a selected superset to another
 * day. It signs up and logs in a fresh user and stores activities on two days with their
 * definitions. It then opens the first day, long-presses the superset header, picks the move menu
 * item and taps the target day in the month calendar sheet. The moved rows take the target day,
 * order after that day's activities and are marked dirty, while the unlinked activity stays where
 * it was.
 */
package velrato.android.ui.activity.domain.model.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity
import java.util.Calendar

/** The selected superset of a training day moves to a day picked in the month calendar. */
@RunWith(RobolectricTestRunner::class)
class MoveActivitiesInteractorTest {

    /**
     * A timestamp at the given day and hour in a fixed month. The calendar is cleared first, so
     * minutes and seconds are zero.
     */
    private fun day(dayOfMonth: Int, hour: Int = 0) =
        Timestamp.fromCalendar(Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, dayOfMonth, hour, 0) })

    /**
     * Stores a definition with the given id and name, then an activity row for the user that
     * points at it. The row is clean, not deleted and not done. Returns the activity's local id.
     */
    private fun log(userId: Int, name: String, definitionId: Long, order: Int, linkedToNext: Boolean, timestamp: Timestamp): Long {
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = definitionId; this.name = name }
        db.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
        return db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, definitionId)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.ordColumn, order)
            put(ActivityTable.linkedToNextInOrderColumn, if (linkedToNext) 1 else 0)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.doneColumn, 0)
            put(ActivityTable.timestampColumn, timestamp.toMillis())
            put(ActivityTable.repsColumn, "10,10,10")
        }
    }

    /**
     * Reads a row's timestamp, order and dirty flag as longs, in that order.
     */
    private fun row(localId: Long): List<Long> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(
        "SELECT ${ActivityTable.timestampColumn}, ${ActivityTable.ordColumn}, ${ActivityTable.dirtyColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.idColumn} = ?",
        arrayOf(localId.toString())
    ).use { c -> c.moveToFirst(); listOf(c.getLong(0), c.getLong(1), c.getLong(2)) }

    @Test
    fun theSelectedSupersetMovesToThePickedDayAfterItsActivities() {
        AppStart.application()
        // A new address on each run avoids an existing account on sign-up.
        val email = "move${System.nanoTime()}@example.com"
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        // The signed-up id is also stored as the profile user id, the same value the activity rows
        // carry.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        // The bench press links to the push up, which forms the superset. The plank is unlinked
        // and at order 3, and the rowing is on the target day at order 5.
        val bench = log(userId, "Bench press", 9101, 1, true, day(10, 18))
        val pushUp = log(userId, "Push up", 9102, 2, false, day(10, 18))
        val plank = log(userId, "Plank", 9103, 3, false, day(10, 18))
        log(userId, "Rowing", 9104, 5, false, day(12, 9))

        // The screen opens on the day of the three evening activities.
        val screen = AppStart.launch(TrainingDetailsActivity::class.java.name, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day(10, 18).toMillis())) as TrainingDetailsActivity
        // The list fills in the background, so the test waits until it has items.
        awaitUntil { screen.adapter.itemCount > 0 }
        // Measuring and laying out the list creates the view holders that are looked up by
        // position.
        screen.binding.list.measure(0, 0)
        screen.binding.list.layout(0, 0, 1080, 1920)
        (screen.binding.list.findViewHolderForAdapterPosition(0) as TrainingDetailsLinkedActivitiesItemViewHolder).binding.header.performLongClick()
        // Idling the main looper lets the long press select the superset and refresh the options
        // menu.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Move to day", shadowOf(screen).optionsMenu.getItem(0).title.toString())
        shadowOf(screen).clickMenuItem(shadowOf(screen).optionsMenu.getItem(0).itemId)
        // The menu click opens the calendar sheet on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().single()
        val page = sheet.childFragmentManager.fragments.filterIsInstance<ActivityCalendarPageFragment>().single()
        // The calendar page loads its days asynchronously.
        awaitUntil { page.adapter.items.isNotEmpty() }
        val list = page.requireView() as RecyclerView
        // Exact specs give the page a full size, so the day cells are created and can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? ActivityCalendarDayViewHolder }
            .single { it.day.dayOfMonth() == 12 }.itemView.performClick()
        // After the move the screen reloads, and only the plank and the footer are left.
        awaitUntil { screen.adapter.itemCount == 2 }

        // Both activities keep their time of day and follow the day's rowing; the next sync sends them.
        assertEquals(listOf(day(12, 18).toMillis(), 6L, 1L), row(bench))
        assertEquals(listOf(day(12, 18).toMillis(), 7L, 1L), row(pushUp))
        // The plank was not in the superset, so its row is unchanged and stays clean.
        assertEquals(listOf(day(10, 18).toMillis(), 3L, 0L), row(plank))
        // The plank's row and the footer stay.
        assertEquals(2, screen.adapter.itemCount)
    }
}
