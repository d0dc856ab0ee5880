/*
 * Tests the intake editor for the selected client. setUp stores club 5 as the primary club,
 * inserts two enabled goals for it whose order is their list index, and selects the client with
 * member 501. The first test picks a goal in the spinner, types a description and saves. It then
 * reads the medical-info rows for member 501 back, ordered by question. The second test logs in a
 * coach whose club has questionnaires enabled, and saves the mandatory-intake box three times to
 * see what each reopened editor shows.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view

import android.content.ContentValues
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle
import velrato.android.virtuagym.start.server.ApiServerStandIn

/** A coach edits the selected client's intake: the main goal picked from the club's goals and its description are stored. */
@RunWith(RobolectricTestRunner::class)
class EditIntakeActivityTest {

    /**
     * A getter, so each use reads the database helper the application set up; it throws if the
     * application has not started.
     */
    private val helper get() = AsyncDatabaseOperation.databaseHelper!!

    @Before
    fun setUp() {
        AppStart.application()
        // setLong takes the value first and the key second.
        VelratoAppBase.prefs.setLong(5L, "primary_club.id")
        listOf(11L to "Lose weight", 12L to "Build muscle").forEachIndexed { i, (id, name) ->
            helper.writableDatabase.insert(ClubGoalTable.TABLE_NAME, null, ContentValues().apply {
                // Each goal belongs to club 5 and is enabled; its order is its list index, 0 then
                // 1.
                put(ClubGoalTable.COLUMN_GOAL_ID, id); put(ClubGoalTable.COLUMN_CLUB_ID, 5L); put(ClubGoalTable.COLUMN_ENABLED, 1)
                put(ClubGoalTable.COLUMN_NAME, name); put(ClubGoalTable.COLUMN_ORDER, i)
            })
        }
        selectCoachClient(coachClient(remoteMemberId = 501L, remoteUserId = 78L))
    }

    @Test
    fun thePickedMainGoalAndItsDescriptionAreSaved() {
        val activity = AppStart.launch(EditIntakeActivity::class.java.name) as EditIntakeActivity
        val goals = activity.findViewById<Spinner>(R.id.main_goal_spinner)!!
        // Three entries means both goals have loaded after one other entry at position 0, which
        // puts the second goal at 2.
        settle { (goals.adapter?.count ?: 0) == 3 }
        assertEquals("Build muscle", goals.adapter.getItem(2))

        // Position 2 is the goal with id 12.
        goals.setSelection(2)
        activity.findViewById<EditText>(R.id.main_goal_description)!!.setText("Bench press 100 kg")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = helper.readableDatabase.query(
            MedicalInfoTable.TABLE_NAME, arrayOf(MedicalInfoTable.COLUMN_QUESTION, MedicalInfoTable.COLUMN_ANSWER),
            "${MedicalInfoTable.COLUMN_MEMBER_ID} = ?", arrayOf("501"), null, null, MedicalInfoTable.COLUMN_QUESTION
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList() }
        // The main goal is stored by its id, 12, not by its name, and the rows come back sorted by
        // question.
        assertEquals(listOf("main_goal" to "12", "main_goal_extra_info" to "Bench press 100 kg"), saved)
    }

    @Test
    fun anUncheckedMandatoryQuestionnaireIsSaved() {
        // Questionnaires are switched on by adding a feature to the defaults, and this coach's
        // login replaces the setUp state.
        NewUser("Canal Coaching", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_questionnaires" to true), coach = true).logIn()
        // The client is selected again after the new login, under the new coach.
        selectCoachClient(coachClient(remoteMemberId = 501L, remoteUserId = 78L))
        // Opens the editor, waits for the box to be checked, records what was shown, sets the box
        // and saves; the shown state is returned.
        fun saveMandatory(checked: Boolean): Boolean {
            val activity = AppStart.launch(EditIntakeActivity::class.java.name) as EditIntakeActivity
            val box = activity.findViewById<CheckBox>(R.id.mandatory_intake_checkbox)!!
            // settle gives up after 2000 ms without failing, since the third call expects to find
            // the box unchecked.
            settle(2_000) { box.isChecked }
            val shown = box.isChecked
            box.isChecked = checked
            activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
            settle { activity.isFinishing }
            return shown
        }

        // Trace: the first save checks the box. The second open shows it checked and saves it
        // unchecked. The third open must then show it unchecked.
        saveMandatory(true)
        assertEquals(true, saveMandatory(false))
        assertEquals(false, saveMandatory(false))
    }
}
