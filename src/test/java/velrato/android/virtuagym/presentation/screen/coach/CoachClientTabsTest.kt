/*
 * Each test starts from a coach signed up and logged in on the server held by AppStart. The coach
 * joins a new club, and a client is saved locally and added to that club through
 * AddCoachClientRemoteInteractor. The client is then read back from CoachClientRepository. Each
 * test writes the client's data straight into the tables of the TablesDatabase rule, as the client
 * sync would, then opens one tab fragment in a new FragmentActivity. It waits with settle until
 * the views are filled and compares their text. The tabs covered are coaching (medical info and
 * intake), notes (type filter, unsent notes, paging, editing) and plan (the day's activities).
 */
package velrato.android.virtuagym.presentation.screen.coach

import android.content.ContentValues
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewAdapter
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.settle

/**
 * A coach (signed up on the server stand-in, with a client added to their club) opens the tabs of
 * the client and sees the client's data, stored on the device as the client sync keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class CoachClientTabsTest {

    /**
     * The rule provides the database holding these five tables, and each test reads its data from
     * there.
     */
    @get:Rule
    val helper = TablesDatabase(
            CoachClientTable(), MemberNoteTable(), MedicalInfoTable(), ActivityTable(), ActivityDefinitionTable()
        )
    private val clientRepository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }
    private lateinit var client: CoachClient
    /**
     * Holds Injector.factory as it was at setup, so a test can put it back before launching
     * another activity.
     */
    private lateinit var programInjection: Injector.Factory

    @Before
    fun setUp() = runBlocking {
        val app = AppStart.application()
        programInjection = Injector.factory

        // A unique address per run keeps each setup's coach a new account.
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = AppStart.server.addClub("Canal Coaching")
        // The request adds the logged-in coach to the new club. The call blocks until the server
        // has answered.
        AppStart.apiRequester().executeApiRequest(ClubAddApiRequestPut(0, clubId)).toBlocking().value()
        // single() requires that the coach is the club's only member at this point. That member id
        // is the one the client is added under.
        val coachMemberId = AppStart.server.clubMembers(clubId).single().getLong("member_id")
        // The API client uses AppStart's Retrofit factory, so its requests reach the same server
        // as the sign-up.
        val coachApi = CoachApiClient().apply { monolithRetrofitFactory = AppStart.retrofitFactory() }
        val clientDataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
        // The client is saved locally first, marked as needing sync, and then sent to the server
        // under the coach's member id.
        val added = coachClient("Bram", Gender.MALE, clubId, email = "bram${System.nanoTime()}@example.com", needsSync = true)
        clientDataMapper.save(added)
        AddCoachClientRemoteInteractor().apply {
            clubMemberCoachesRequester = ClubMemberCoachesRequester().apply { coachApiClient = coachApi }
            mapper = CoachClientMapper()
            datamapper = clientDataMapper
            coachApiClient = coachApi
        }.addCoachClient(added, coachMemberId)
        // The stored row is read back by its local id. The tests use its remoteMemberId and
        // remoteUserId to tie their notes and activities to this client.
        client = clientRepository.getClient(added.id!!.toInt())!!
        clientDataMapper.onClientSaved(client)

        fun navigator(fragment: Fragment) = Navigator().apply { activity = fragment.requireActivity() }
    }

    private fun open(fragment: Fragment) {
        // Each call makes a new activity, so a test can open more than one fragment without
        // reusing state.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Every child of the holder must be a TextView, or the cast throws.
     */
    private fun texts(holder: android.view.ViewGroup) = (0 until holder.childCount).map { (holder.getChildAt(it) as TextView).text.toString() }

    @Test
    fun coachingTabShowsTheClientsMedicalInfoAndIntake() {
        val factory = MedicalInfoFactory()
        // The coach's own user id is stored as the author of each medical entry.
        val coachId = VelratoAppBase.prefs.userId
        // The insert runs asynchronously, and the test blocks until it has finished before the tab
        // is opened.
        InsertMedicalInfo(listOf(
            factory.create(MedicalInfoType.EMERGENCY_CONTACT, "Piet Jansen", coachId),
            factory.create(MedicalInfoType.EMERGENCY_PHONE, "0611111111", coachId),
            factory.create(MedicalInfoType.INJURY, "Knee", coachId),
            factory.create(MedicalInfoType.MAIN_GOAL_EXTRA_INFO, "Run 10 km in June", coachId),
        ), MedicalInfoMapper()).executeAsync().toBlocking().value()

        val fragment = CoachClientCoachingFragment()
        open(fragment)
        val medical = fragment.binding.medicalCard.binding
        // Both the contact name and at least one injury row must be shown before anything is
        // compared, within up to 30 s.
        settle(30_000) { medical.emergencyContactName.text.isNotEmpty() && medical.injuriesHolder.childCount > 0 }

        assertEquals("Piet Jansen", medical.emergencyContactName.text.toString())
        assertEquals("0611111111", medical.emergencyContactPhone.text.toString())
        assertEquals(listOf("Knee"), texts(medical.injuriesHolder))
        // MAIN_GOAL_EXTRA_INFO is what the intake card's main goal description shows.
        val intakeDescription = fragment.binding.intakeCard.findViewById<TextView>(velrato.android.virtuagym.pro.gymnasium.R.id.main_goal_description)!!
        assertEquals("Run 10 km in June", intakeDescription.text.toString())
    }

    @Test
    fun notesTabListsTheClientsNotesOfTheChosenType() {
        val dataMapper = MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }
        // The two notes get server ids 100 and 101 and different types, so the type filter below
        // can tell them apart.
        listOf(MemberNoteType.GENERAL to "Prefers mornings", MemberNoteType.NUTRITION to "Less sugar").forEachIndexed { i, (type, text) ->
            dataMapper.save(MemberNote(null, 100L + i, client.remoteMemberId!!, type.technicalValue, null, text, 1L, "Coach", Timestamp.now())).toBlocking().value()
        }

        val fragment = NoteOverviewFragment()
        open(fragment)
        val adapter = fragment.binding.notesList.adapter as NoteOverviewAdapter
        settle(30_000) { adapter.itemCount == 2 && fragment.binding.amount.text.isNotEmpty() }
        // Both lists are sorted, so only which notes are listed is checked, not their order.
        assertEquals(listOf("Less sugar", "Prefers mornings").sorted(), adapter.snapshot().items.map { it.note }.sorted())
        // The count text is the notes string formatted with 2, one for each stored note.
        assertEquals(fragment.getString(velrato.android.virtuagym.pro.gymnasium.R.string.notes, 2), fragment.binding.amount.text.toString())

        // The category positions are one higher than the MemberNoteType ordinals, so NUTRITION is
        // picked at its ordinal plus one. The list then narrows to its one note.
        fragment.binding.category.setSelection(MemberNoteType.NUTRITION.ordinal + 1)
        settle(30_000) { adapter.snapshot().items.map { it.note } == listOf("Less sugar") }
        assertEquals(listOf("Less sugar"), adapter.snapshot().items.map { it.note })
    }

    @Test
    fun notesTabListsANoteWrittenBeforeTheNextSync() {
        // As the composer stores it: no server id yet.
        MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }.save(MemberNote(null, null, client.remoteMemberId!!,
            MemberNoteType.GENERAL.technicalValue, null, "Not sent yet", 1L, "Coach", Timestamp.now())).toBlocking().value()

        val fragment = NoteOverviewFragment()
        open(fragment)
        val adapter = fragment.binding.notesList.adapter as NoteOverviewAdapter
        // A note with no server id must be listed like a synced one.
        settle(30_000) { adapter.itemCount == 1 }
        assertEquals(listOf("Not sent yet"), adapter.snapshot().items.map { it.note })
    }

    @Test
    fun notesTabListsEachNoteOnceWhenTheyFillMoreThanOnePage() {
        val dataMapper = MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }
        (1..15).forEach { i ->
            dataMapper.save(MemberNote(null, 200L + i, client.remoteMemberId!!, MemberNoteType.GENERAL.technicalValue, null, "Note $i", 1L, "Coach", Timestamp.now())).toBlocking().value()
        }

        val fragment = NoteOverviewFragment()
        open(fragment)
        val adapter = fragment.binding.notesList.adapter as NoteOverviewAdapter
        var endReached = false
        // The listener records whether the last append load found no further page. That ends the
        // wait below.
        adapter.addLoadStateListener { endReached = it.append.endOfPaginationReached }
        // The list is laid out at its full length, as a scroll through it shows every note; each
        // note shown near the end asks for the next page, until there is none.
        val list = fragment.binding.notesList
        // Each pass measures the list with an unspecified height and lays it out at full length,
        // so all loaded rows bind and ask for more. The wait ends when no page is left.
        settle(30_000) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            endReached
        }
        // All 15 notes must be there. Comparing the whole sorted list fails on a note listed twice
        // as well as on one missing.
        assertEquals((1..15).map { "Note $it" }.sorted(), adapter.snapshot().items.map { it.note }.sorted())
    }

    @Test
    fun editingANoteOpensTheComposerOnThatNote() {
        val dataMapper = MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }
        dataMapper.save(MemberNote(null, 120L, client.remoteMemberId!!, MemberNoteType.NUTRITION.technicalValue, null, "No soda", 1L, "Coach", Timestamp.now())).toBlocking().value()
        val fragment = NoteOverviewFragment()
        open(fragment)
        val adapter = fragment.binding.notesList.adapter as NoteOverviewAdapter
        settle { adapter.snapshot().items.any { it.note == "No soda" } }

        // editNote starts the composer through the fragment's activity. The started intent is
        // picked up below.
        fragment.presenter.navigator.editNote(adapter.snapshot().items.first { it.note == "No soda" })
        // The factory saved in setUp is put back before the composer is launched, so the composer
        // is built with it.
        Injector.factory = programInjection
        // The composer is launched from the intent the navigator started, with the same extras for
        // the chosen note.
        val composer = AppStart.launch(ComposeNoteActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity) as ComposeNoteActivity
        settle { composer.binding.message.text.isNotEmpty() }

        assertEquals("No soda", composer.binding.message.text.toString())
        // The composer's type position equals the type's ordinal, with no offset as in the notes
        // tab's filter.
        assertEquals(MemberNoteType.NUTRITION.ordinal, composer.getSelectedTypePosition())
    }

    @Test
    fun planTabListsTheClientsActivitiesOfTheDay() {
        val db = helper.writableDatabase
        // Definition remote id 9 is what the activity below points to, and that is how the plan
        // row gets the name Squat.
        db.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.remoteIdColumn, 9L)
            put(ActivityDefinitionTable.nameColumn, "Squat")
        })
        val activity = Activity(0L).apply {
            activityDefinitionId = 9L
            timestamp = Timestamp.now()
        }
        // The user id column is set to the client's remoteUserId, so the activity belongs to the
        // client. Its timestamp of now places it on the day the plan tab shows.
        db.insert(ActivityTable.tableName, null, ActivityMapper().toContentValues(activity).apply { put(ActivityTable.userIdColumn, client.remoteUserId) })

        val fragment = CoachClientPlanFragment()
        open(fragment)
        // The plan fills its activities holder after loading, so the test waits until it has
        // children.
        settle(30_000) { fragment.binding.activities.childCount > 0 }

        assertEquals(listOf("Squat"), texts(fragment.binding.activities))
    }
}
