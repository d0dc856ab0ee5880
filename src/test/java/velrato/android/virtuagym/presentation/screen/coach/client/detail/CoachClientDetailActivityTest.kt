/*
 * Drives the coach's client detail screen end to end under Robolectric: a selected client is put
 * in the preferences or opened from the coach home's client list, and the resulting activity is
 * checked through its tabs, editors and sync. The helper openClientFromCoachHome launches the
 * home, lays out and clicks the first client row, then builds the detail activity from the intent
 * that click recorded. The helper showTab moves the pager and polls the screen text until a
 * caller's predicate holds. Several tests then run the selected-client sync worker and read the
 * local database or the test server to see the edit arrive.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.domain.sync.worker.CoachWithClient
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertTrue
import org.robolectric.fakes.RoboMenuItem
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.semanticsNode
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.settle
import velrato.android.common.presentation.widget.loader.SyncingIndicator
import java.time.Duration

/** The coach's client detail screen opens and its selected-client sync brings the client's notes in. */
@RunWith(RobolectricTestRunner::class)
class CoachClientDetailActivityTest {

    @Test
    fun openingTheClientSyncsTheClientsData() {
        // The client row is looked up by coach.clientMemberId, so constructing the coach must
        // already have stored that client locally.
        val coach = CoachWithClient()
        coach.addNote(51, "Shoulder")
        // The coach's login sync brought the client list in.
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // The cursor's moveToFirst result is ignored, so getLong(0) throws if no coach_client row
        // matches, failing the test here rather than later.
        val clientId = db.rawQuery("SELECT _id FROM coach_client WHERE member_id = ${coach.clientMemberId}", null).use { it.moveToFirst(); it.getLong(0) }
        // The value comes first and the key second in this putLong call; the screen reads the
        // selected client's local id from this key.
        VelratoAppBase.prefs.putLong(clientId, "selected_coach_client.id")

        // Only create() runs, which is enough for the screen to start the selected-client sync
        // without resuming the activity.
        val activity = Robolectric.buildActivity(CoachClientDetailActivity::class.java).create().get()
        // Blocks until a worker of the selected-client sync type has run, and returns that run so
        // its end state can be asserted.
        val run = SyncWorkerRun.waitFor(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        // Drains callbacks the sync posted to the main thread, so the activity has handled the
        // sync's end before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WorkInfo.State.SUCCEEDED, run.state)
        assertFalse(activity.isFinishing)
        // Reads rows until moveToNext is false; a NULL title would also end the sequence early,
        // because getString returns null there.
        val notes = db.rawQuery("SELECT title FROM member_note WHERE member_id = ${coach.clientMemberId}", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Shoulder"), notes)
    }

    @Test
    fun aSyncStartingSoonAfterAFailedOneStaysInView() {
        val detail = openClientFromCoachHome()
        val indicator = detail.requireViewById<SyncingIndicator>(R.id.syncing_indicator)
        // Advances the main looper's clock two seconds so the screen's own startup work is done
        // before the sync state is driven by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // As the presenter does when the client's sync fails and runs again before the error has slid away.
        detail.showSyncError()
        // Called right after the error, before its delayed work has run, which is the order the
        // assertions below depend on.
        detail.showSyncStarted()
        // Runs every main-thread callback due within four seconds, including any the error display
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        // Visible, not shifted and showing the syncing text means the started state won over the
        // earlier error.
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(0f, indicator.translationY)
        assertEquals(detail.getString(R.string.sync_status_syncing), indicator.binding.syncingText.text.toString())
    }

    /** The coach opens the client from the coach home's client list; the detail is laid out as the program does. */
    private fun openClientFromCoachHome(coach: CoachWithClient = CoachWithClient()): CoachClientDetailActivity {
        val home = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity
        // single() fails unless exactly one client list fragment is attached to the home.
        val clients = home.supportFragmentManager.fragments.filterIsInstance<CoachHomeClientListFragment>().single().binding.coachClientList
        // A missing adapter counts as zero items, so this waits until the list is both set up and
        // filled.
        settle { (clients.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay views out by itself; without measure and layout the
        // RecyclerView binds no holders, and the lookup below returns null.
        clients.measure(0, 0)
        clients.layout(0, 0, 1080, 1920)
        clients.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click only records the intent on the home's shadow; setup() then takes the detail
        // activity through create, start and resume with that intent.
        return Robolectric.buildActivity(CoachClientDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Selects the tab at [position] as a tap on it does, and gives the texts the screen shows then. */
    private fun CoachClientDetailActivity.showTab(position: Int, until: (List<String>) -> Boolean): List<String> {
        // Setting currentItem selects the page the same way a tap on its tab does.
        requireViewById<ViewPager>(R.id.pager).currentItem = position
        // The texts are read again after settling, so callers get the screen as it stands once the
        // predicate held.
        settle { until(AppStart.screenText(this)) }
        return AppStart.screenText(this)
    }

    @Test
    fun theClientOpensFromTheCoachHomeWithEveryTab() {
        val detail = openClientFromCoachHome()

        // Counts fragments that are added and have a view, one for each of the tab positions 0 to
        // 4 visited below.
        assertEquals(5, detail.supportFragmentManager.fragments.count { it.isAdded && it.view != null })
        assertTrue(detail.showTab(0) { it.contains(detail.getString(R.string.no_activities_planned)) }.contains(detail.getString(R.string.no_activities_planned)))
        assertTrue(detail.showTab(1) { it.contains("Statistics") }.contains("Statistics"))
        assertTrue(detail.showTab(2) { it.contains("Write a note…") }.contains("Write a note…"))
        assertTrue(detail.showTab(3) { it.containsAll(listOf("Intake", "Medical information")) }.containsAll(listOf("Intake", "Medical information")))
        val account = detail.supportFragmentManager.fragments.filterIsInstance<CoachClientAccountFragment>().single()
        // The predicate ignores the texts and waits for the account card to receive its rows.
        detail.showTab(4) { account.binding.clientInfoCard.childCount > 0 }
        assertTrue(account.binding.clientInfoCard.childCount > 0)
        assertEquals(View.VISIBLE, account.binding.clubMemberProStatusCard.visibility)
    }

    @Test
    fun theCoachingTabsIntakeEditorOffersTheClubsOneGoal() {
        // The goal string given to the coach is expected back as the only goal the intake editor
        // offers.
        val detail = openClientFromCoachHome(CoachWithClient("Lose weight"))
        detail.showTab(3) { it.contains("Intake") }
        // The edit button is looked up inside the intake card, since other cards may reuse the
        // same top_button id.
        detail.requireViewById<View>(R.id.intake_card).requireViewById<View>(R.id.top_button).performClick()
        val editor = Robolectric.buildActivity(EditIntakeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val goals = editor.requireViewById<Spinner>(R.id.main_goal_spinner)
        settle { goals.adapter != null }

        // Exactly two entries are expected, the no-goal placeholder first; a missing adapter gives
        // an empty list and fails the comparison.
        assertEquals(listOf(editor.getString(R.string.intake_no_main_goal), "Lose weight"), (0 until (goals.adapter?.count ?: 0)).map { goals.adapter.getItem(it) })
    }

    @Test
    fun aNoteWrittenFromTheNotesTabReachesTheServerAndAnEmptyOneIsRefused() {
        val detail = openClientFromCoachHome()
        detail.showTab(2) { it.contains("Write a note…") }
        val notes = detail.supportFragmentManager.fragments.filterIsInstance<NoteOverviewFragment>().single()
        // The write-note button is a Compose node, so it is found through the merged semantics
        // tree by its OnClick action; the !! fails if none is found.
        val write = semanticsNode(notes.binding.writeNote, merged = true) { it.config.getOrNull(SemanticsActions.OnClick) != null }!!
        write.config[SemanticsActions.OnClick].action!!()
        val composer = Robolectric.buildActivity(ComposeNoteActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        // The first send goes out with an empty message, which must leave the composer open.
        composer.onOptionsItemSelected(RoboMenuItem(R.id.send))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(composer.isFinishing)

        composer.requireViewById<EditText>(R.id.message).setText("Knee hurts on squats")
        composer.onOptionsItemSelected(RoboMenuItem(R.id.send))
        settle { composer.isFinishing }
        assertTrue(composer.isFinishing)
        // Defaults to 0 if the screen never stored the selected client's member id, which would
        // make the query below match nothing.
        val memberId = VelratoAppBase.prefs.getLong("selected_coach_client.member_id", 0L)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // Each row becomes text, the dirty flag and whether a positive server note_id is set.
        fun stored() = db.rawQuery("SELECT text, dirty, note_id FROM member_note WHERE member_id = ?", arrayOf(memberId.toString())).use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getInt(1), c.getLong(2) > 0) else null }.toList()
        }
        // Right after saving, the note is local only: dirty is 1 and it has no server id yet.
        assertEquals(listOf(listOf("Knee hurts on squats", 1, false)), stored())

        // The client's sync sends it; the server's copy comes back with its id.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type).state)
        // After the sync the same single row is clean and holds the server's id.
        assertEquals(listOf(listOf("Knee hurts on squats", 0, true)), stored())
    }

    @Test
    fun theMemberIdEditedFromTheAccountTabReachesTheServer() {
        val coach = CoachWithClient()
        val detail = openClientFromCoachHome(coach)
        val account = detail.supportFragmentManager.fragments.filterIsInstance<CoachClientAccountFragment>().single()
        detail.showTab(4) { account.binding.clientInfoCard.childCount > 0 }
        account.binding.clientInfoCard.findViewWithTag<View>("advanced_info_type").performClick()
        val editor = Robolectric.buildActivity(EditClientAdvancedActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The predicate is never true, so this spends the whole limit of 1000 letting the editor
        // load its form before it is edited.
        settle(1000) { false }

        editor.getAdvancedForm().ownMemberId = "M-7"
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { editor.isFinishing }
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type).state)

        // single() fails unless the club lists exactly one member with the client's member id.
        val member = AppStart.server.clubMembers(coach.clubId).single { it.getLong("member_id") == coach.clientMemberId }
        assertEquals("M-7", member.optString("club_member_id"))
    }

    @Test
    fun aNewIntentWithoutACalendarDayIsTakenByTheOpenScreen() {
        ClubCoach("Anna")
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // Here the client is found by first name with a bound argument instead of by member id.
        val clientId = db.rawQuery("SELECT _id FROM coach_client WHERE firstname = ?", arrayOf("Anna")).use { it.moveToFirst(); it.getLong(0) }
        VelratoAppBase.prefs.putLong(clientId, "selected_coach_client.id")
        val screen = Robolectric.buildActivity(CoachClientDetailActivity::class.java).setup()

        // The new intent carries no extras, so it holds no calendar day.
        screen.newIntent(Intent(AppStart.application(), CoachClientDetailActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // The open screen handles the intent itself: it starts no other activity and does not
        // finish.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        assertFalse(screen.get().isFinishing)
    }
}
