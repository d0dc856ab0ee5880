/*
 * Runs the note composer. initialize loads the selected client for the header and, when a local
 * note id is given, puts the stored note into the text field. save then updates that note or
 * builds a new one for the client, and closes the view once the data mapper reports the save. Both
 * loads and the save share subscriptionHandler.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Writes a note on the selected client: a new one, or the stored note whose local id the screen
 * was opened with. The saved note is marked dirty, so the next client sync sends it.
 */
class ComposeNotePresenter @Inject constructor() {

    interface View {
        fun showUsername(username: String)
        fun setNoteText(note: String)
        fun getNoteText(): String
        fun loadImage(imageUrl: String)
        fun getSelectedTypePosition(): Int
        fun getLocalNoteId(): Long?
        fun focusNoteInput()
        fun finish()
    }

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var memberNoteRepository: MemberNoteRepository
    @Inject lateinit var memberNoteDataMapper: MemberNoteDataMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    val subscriptionHandler = CompositeSubscription()

    /**
     * Stays 0 until the selected client arrives; a new note takes whatever value this holds at
     * save.
     */
    private var memberId: Long = 0L
    /**
     * Set only when the note of the given local id is found; it decides between editing and
     * creating.
     */
    private var editedNote: MemberNote? = null

    fun initialize(view: View) {
        this.view = view
        subscriptionHandler.add(
            coachClientRepository.getSelectedCoachClient().applySchedulers().subscribeOnSuccess { client ->
                if (client != null) {
                    memberId = client.memberId
                    // Trimming drops the gap when a name part is empty: first name Ann with an
                    // empty last name shows "Ann".
                    view.showUsername("${client.firstName} ${client.lastName}".trim())
                    client.memberPicture?.let { view.loadImage(it) }
                }
            },
        )
        // Without a local id the composer starts empty and no note is read.
        val localId = view.getLocalNoteId() ?: return
        subscriptionHandler.add(
            Single.fromCallable { memberNoteRepository.getNote(localId) }.applySchedulers().subscribeOnSuccess { note ->
                if (note != null) {
                    editedNote = note
                    view.setNoteText(note.note)
                }
            },
        )
    }

    /** Nothing is saved for an empty note. */
    fun save() {
        val text = view.getNoteText().trim()
        if (text.isEmpty()) return
        // Spinner positions follow the enum's declaration order, with position 0 as the first
        // MemberNoteType, so the spinner must list the types in that order.
        val type = MemberNoteType.values()[view.getSelectedTypePosition()].technicalValue
        // The found note is changed in place and keeps its ids; when the local id matched no note,
        // a new note is created instead.
        val note = editedNote?.apply {
            this.note = text
            this.type = type
            isDirty = true
        } ?: MemberNote(
            null, null, memberId, type, null, text,
            userDetails.getUserId().toLong(), userDetails.getUsername(), Timestamp.Factory.now(),
        )
        subscriptionHandler.add(
            memberNoteDataMapper.save(note).applySchedulers().subscribeOnSuccess { view.finish() },
        )
    }
}
