/*
 * Tests of CalendarDayPageFragment against the local database. Each test signs up a fresh user,
 * makes it the current profile through preferences, and stores strength activities, either through
 * logStrengthActivity or directly into the activity table. It then adds the fragment for one fixed
 * day, passed under Navigator.EXTRA_SELECTED_DATE, and waits until the adapter holds the expected
 * count. Next it lays the list out so that view holders exist. The tests check that only the day's
 * entries are listed, that a linked pair collapses into one row, that a long press offers delete
 * options, and that confirming the delete empties the page.
 */
package velrato.android.virtuagym.presentation.widget.calendar

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.insertActivity
import velrato.android.virtuagym.start.settle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.logStrengthActivity

/** A page of the calendar's day pager lists the activities of its own day. */
@RunWith(RobolectricTestRunner::class)
class CalendarDayPageTest {

    /**
     * The selected day in epoch milliseconds; the tests treat an entry one minute later as the
     * same day and one 86_400_000 ms (24 hours) later as the next day.
     */
    private val day = 1_760_000_000_000L

    @Test
    fun thePageListsTheActivitiesOfItsDay() {
        AppStart.application()
        // nanoTime makes each sign-up address distinct, so repeated runs never collide on an
        // existing account.
        val email = "daypage${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        // Stores the new user's id under the preference key that the app reads as the current
        // profile's id.
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logStrengthActivity(user.getInt("id"), "Lunges", day, "10,10")
        logStrengthActivity(user.getInt("id"), "Plank", day + 60_000L, "10,10")
        // Logged a full day later, so this entry must not appear on the page.
        logStrengthActivity(user.getInt("id"), "Cycling", day + 86_400_000L, "10,10")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to day) }
        // commitNow attaches the fragment synchronously, so its binding and adapter can be read
        // immediately.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val end = System.currentTimeMillis() + 10_000
        // The list loads asynchronously, so this polls for up to 10 seconds, idling the main
        // looper each pass, and stops at the first non-empty adapter.
        while (fragment.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Measuring with unspecified sizes and laying out at 1080x1920 binds the rows to views, so
        // the screen text below contains their titles.
        fragment.binding.list.measure(0, 0)
        fragment.binding.list.layout(0, 0, 1080, 1920)

        assertEquals(2, fragment.adapter.itemCount)
        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.contains("Lunges") && texts.contains("Plank") && !texts.contains("Cycling"))
    }

    @Test
    fun aSupersetDayShowsOneLinkedRowAndALongPressOffersTheDeleteOptions() {
        AppStart.application()
        val email = "daysuperset${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user)
        // Writes through the shared helper's database directly, so the link flag and order of each
        // row can be set by hand.
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        listOf("Bench press", "Push up", "Plank").forEachIndexed { order, name ->
            val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = 9100L + order; this.name = name }
            db.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
            db.insertActivity {
                put(ActivityTable.activityDefinitionLocalIdColumn, definition.id)
                put(ActivityTable.userIdColumn, user)
                put(ActivityTable.ordColumn, order)
                // Only order 0 (Bench press) is linked to the next row, joining it with Push up;
                // Plank stays alone, which is why two adapter items are expected.
                put(ActivityTable.linkedToNextInOrderColumn, if (order == 0) 1 else 0)
                put(ActivityTable.dirtyColumn, 0)
                put(ActivityTable.deletedColumn, 0)
                put(ActivityTable.timestampColumn, day)
                put(ActivityTable.repsColumn, "10,10")
            }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to day) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle { fragment.adapter.itemCount == 2 }
        fragment.binding.list.measure(0, 0)
        fragment.binding.list.layout(0, 0, 1080, 1920)

        // The first item is the linked row, holding its two activities in their stored order.
        assertEquals(listOf("Bench press", "Push up"), (fragment.adapter.items[0] as LinkedActivitiesDiaryDayListItem).linkedActivities.map { it.title })
        val plank = fragment.binding.list.findViewHolderForAdapterPosition(1) as TrainingDetailsActivityItemViewHolder
        // A long press on Plank's row opens an AlertDialog that lists the delete choices.
        plank.binding.container.performLongClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.delete_this_and_future_days), options.listView.adapter.getItem(0))

        // Picking the first option opens a further dialog; idling lets that dialog be created and
        // shown.
        options.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // An identity check that the showing dialog is the new one and not the options list.
        assertTrue(ShadowDialog.getLatestDialog() !== options)
    }

    @Test
    fun confirmingTheDeleteOfADayOfNoPlanRemovesItsActivities() {
        AppStart.application()
        val email = "daydelete${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user)
        logStrengthActivity(user, "Lunges", day, "10,10")
        // The controller is kept so the activity can be torn down at the end.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val fragment = CalendarDayPageFragment().apply { arguments = bundleOf(Navigator.EXTRA_SELECTED_DATE to day) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle { fragment.adapter.itemCount == 1 }
        fragment.binding.list.measure(0, 0)
        fragment.binding.list.layout(0, 0, 1080, 1920)

        (fragment.binding.list.findViewHolderForAdapterPosition(0) as TrainingDetailsActivityItemViewHolder).binding.container.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Lets the confirmation dialog opened by the option click appear before its positive
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete and the list reload run asynchronously, so this waits for the adapter to
        // empty.
        settle { fragment.adapter.itemCount == 0 }

        assertEquals(0, fragment.adapter.itemCount)
        // Moves the activity through pause, stop and destroy, which also ends the fragment's
        // lifecycle.
        controller.pause().stop().destroy()
    }
}
