/*
 * Robolectric tests of the linked superset row in the training day. setUp signs up a fresh user
 * and stores three strength activities on one day, with bench press linked to push up and plank on
 * its own. open() then launches TrainingDetailsActivity for that day, waits for its adapter and
 * lays out the list. The tests check the row's members, that a tap opens the tapped activity, the
 * thumbnail's instructions dialog, select mode with back, and that finishing the training marks
 * every row done. ids keeps the inserted local ids in insertion order.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The activities of a superset share one linked row in the training day. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsLinkedActivitiesTest {

    /**
     * A fixed epoch-millisecond value, used as every row's timestamp, as the selected date extra
     * and as the filter in the final query.
     */
    private val day = 1_760_000_000_000L
    /**
     * Filled by setUp in insertion order, so ids[1] is the push up's local id.
     */
    private val ids = mutableListOf<Long>()

    @Before
    fun setUp() {
        AppStart.application()
        // nanoTime makes each test's sign-up email unique.
        val email = "superset${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        // Only order 1 is linked to the next one, so bench press and push up form the superset.
        // Push up's flag is false, so plank stands alone.
        log(user.getInt("id"), "Bench press", 1, true)
        log(user.getInt("id"), "Push up", 2, false)
        log(user.getInt("id"), "Plank", 3, false)
    }

    private fun log(userId: Int, name: String, order: Int, linkedToNext: Boolean) {
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // Definition ids are 9000 + order: 9001, 9002 and 9003. The instructions test relies on
        // 9002 being the push up.
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = 9000L + order; this.name = name }
        db.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
        // insertActivity's result is appended to ids.
        ids += db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, definition.id)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.ordColumn, order)
            put(ActivityTable.linkedToNextInOrderColumn, if (linkedToNext) 1 else 0)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.doneColumn, 0)
            put(ActivityTable.timestampColumn, day)
            put(ActivityTable.repsColumn, "10,10,10")
        }
    }

    private fun open(): TrainingDetailsActivity {
        val screen = AppStart.launch(TrainingDetailsActivity::class.java.name, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)) as TrainingDetailsActivity
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the adapter to have items; a timeout is left to the assertions.
        while (screen.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Measure, layout and idle run twice, so rows bound in the first pass, including the
        // nested list inside the linked row, are laid out again before view holders are looked up.
        repeat(2) {
            screen.binding.list.measure(0, 0)
            screen.binding.list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return screen
    }

    private fun linkedRow(screen: TrainingDetailsActivity) =
        screen.binding.list.findViewHolderForAdapterPosition(0) as TrainingDetailsLinkedActivitiesItemViewHolder

    @Test
    fun aSupersetShowsInOneLinkedRowAndATapOpensTheTappedActivity() {
        val screen = open()

        // The superset's row, the plank's own row and the footer.
        assertEquals(3, screen.adapter.itemCount)
        val row = linkedRow(screen)
        assertEquals(listOf("Bench press", "Push up"), row.item.linkedActivities.map { it.title })
        // Position 1 in the row's nested list is its second member, the push up.
        val pushUp = row.binding.list.findViewHolderForAdapterPosition(1) as TrainingDetailsActivityItemViewHolder
        assertEquals("Push up", pushUp.binding.title.text.toString())

        pushUp.binding.container.performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Navigator.ACTIVITY_DETAIL, next.component?.className)
        // The push up's own local id is passed, not its definition id.
        assertEquals(ids[1], next.getLongExtra(Navigator.EXTRA_ACTIVITY_LOCAL_ID, 0))
    }

    @Test
    fun aTapOnAThumbnailShowsTheInstructionsOfItsExercise() {
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // Two instruction lines are stored for definition 9002, the push up, before the screen
        // opens.
        listOf("Hands under the shoulders", "Lower the chest to the floor").forEach { line ->
            db.insert(ActivityInstructionTable.TABLE_NAME, null, ContentValues().apply {
                put(ActivityInstructionTable.DEFINITION_ID, 9002L)
                put(ActivityInstructionTable.INSTRUCTION, line)
            })
        }
        val screen = open()
        val pushUp = linkedRow(screen).binding.list.findViewHolderForAdapterPosition(1) as TrainingDetailsActivityItemViewHolder

        // The thumbnail, not the container, is tapped. The loop waits up to 10 s for the
        // instructions dialog.
        pushUp.binding.thumbnail.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is ActivityInstructionsDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.instructions_list)!!
        // Each row view is built straight from the adapter, so the dialog list does not need a
        // layout.
        val lines = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text)!!.text.toString() }
        assertEquals(listOf("Hands under the shoulders", "Lower the chest to the floor"), lines)
        // The thumbnail tap opened no other screen.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLongPressSelectsTheSupersetAndBackLeavesTheSelectMode() {
        val screen = open()
        val row = linkedRow(screen)

        // The long press goes on the linked row's header, not on a member.
        row.binding.header.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ActivityDiaryDayItem.ActionMode.SELECT, row.item.actionMode)
        // Selecting the row also checks every linked member.
        assertTrue(row.item.isSelected() && row.item.linkedActivities.all { it.isChecked() })
        assertTrue(row.binding.linkedActivitiesCheckbox.isChecked)

        // In select mode, back leaves that mode and clears the selection instead of closing the
        // screen.
        screen.onBackPressed()

        assertEquals(ActivityDiaryDayItem.ActionMode.DEFAULT, row.item.actionMode)
        assertTrue(!row.item.isSelected() && row.item.linkedActivities.none { it.isChecked() })
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun finishingTheTrainingMarksTheSupersetsActivitiesDoneToo() {
        val screen = open()

        // Finishing starts a new screen; the loop waits up to 10 s for it.
        screen.binding.finishTrainingButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val done = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
            .rawQuery("SELECT ${ActivityTable.doneColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.timestampColumn} = ?", arrayOf(day.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
        // All three rows are done, both superset members included.
        assertEquals(listOf(1, 1, 1), done)
    }
}
