/*
 * Covers two records a coach keeps about the selected client: medical answers saved through
 * MedicalInfoModel, and notes counted through NoteOverviewInteractor. Which client is selected
 * comes only from preference values set before each test: the coach's user id and the selected
 * client's member and user ids. Medical saves are observed by idling the main looper, while notes
 * are written and counted with blocking calls.
 */
package velrato.android.coaching

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewNoteItemMapper
import java.time.Duration

/** What a coach records about the selected client: medical answers and notes. */
@RunWith(RobolectricTestRunner::class)
class CoachingRecordsTest {

    @Before
    fun setUp() {
        // These keys decide whose records are used. Notes with member id 900 count as the selected
        // client's, 77 is read back as the client's user id, and 40 is the author used for every
        // record.
        VelratoAppBase.prefs.putInt(40, "profile.userid")
        VelratoAppBase.prefs.putLong(900L, "selected_coach_client.member_id")
        VelratoAppBase.prefs.putLong(77L, "selected_coach_client.user_id")
    }

    @Test
    fun savingInjuriesReplacesTheClientsEarlierInjuries() {
        val repository = MedicalInfoRepository().apply { medicalInfoMapper = MedicalInfoMapper() }
        val model = MedicalInfoModel().apply {
            medicalInfoRepository = repository
            dataMapper = MedicalInfoDataMapper().apply { medicalInfoMapper = MedicalInfoMapper() }
        }
        val factory = MedicalInfoFactory()
        // Reads every INJURY row back and sorts the values, so the assert does not depend on row
        // order.
        fun injuries() = repository.find(repository.selectByType(MedicalInfoType.INJURY).build()).toBlocking().value().map { it.value }.sorted()

        // The model answers on the main thread: run its looper until the answer arrives.
        fun save(vararg values: String) {
            var saved = false
            // Each entry is built by the factory for the INJURY type and user 40. The test expects
            // the second save's list to replace the first's, not to add to it.
            model.deleteTypeAndInsertMedicalInfo(MedicalInfoType.INJURY, ArrayList(values.map { factory.create(MedicalInfoType.INJURY, it, 40) }))
                .subscribe { saved = true }
            // Each pass calls idleFor, which also advances Robolectric's clock by 10 ms, so
            // delayed work on the main thread gets to run as well.
            while (!saved) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }

        save("knee")
        // After saving one injury and then two, only the two remain, giving back and shoulder once
        // sorted.
        save("back", "shoulder")

        assertEquals(listOf("back", "shoulder"), injuries())
        assertEquals(77L, CoachClientRepository.getClientUserId())
    }

    @Test
    fun notesAreCountedPerTypeForTheSelectedClient() = runBlocking {
        val notes = MemberNoteDataMapper().apply { memberNoteMapper = MemberNoteMapper() }
        // Builds a note with the type's technical value. Every note has author 40 and local id
        // null.
        fun note(memberId: Long, type: MemberNoteType, text: String) =
            MemberNote(null, 1L, memberId, type.technicalValue, null, text, 40L, "Coach", Timestamp.now())
        notes.save(note(900, MemberNoteType.COACHING, "Deadlift form improved")).toBlocking().value()
        notes.save(note(900, MemberNoteType.NUTRITION, "More protein")).toBlocking().value()
        // This note belongs to member 901, not the selected client, so both counts must leave it
        // out.
        notes.save(note(901, MemberNoteType.COACHING, "Another client")).toBlocking().value()
        val interactor = NoteOverviewInteractor().apply {
            repository = MemberNoteRepository().apply { memberNoteMapper = MemberNoteMapper() }
            mapper = NoteOverviewNoteItemMapper()
        }

        // With noteType unset, every type of the selected client counts, giving 2. Setting
        // COACHING narrows the count to 1.
        assertEquals(2, interactor.getNoteCount())
        interactor.noteType = MemberNoteType.COACHING
        assertEquals(1, interactor.getNoteCount())
    }
}
