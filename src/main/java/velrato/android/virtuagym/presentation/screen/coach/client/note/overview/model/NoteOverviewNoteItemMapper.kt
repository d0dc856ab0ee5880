package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import java.util.Locale
import javax.inject.Inject

/** Turns a stored note into its overview item; a type the app does not know becomes null. */
class NoteOverviewNoteItemMapper @Inject constructor() {

    fun map(note: MemberNote): NoteOverViewNoteItem = NoteOverViewNoteItem(
        note.remoteId ?: 0,
        note.title,
        note.note,
        MemberNoteType.values().firstOrNull { it.technicalValue == note.type.lowercase(Locale.ENGLISH) },
        note.creatorName,
        note.timestamp!!,
        note.creatorId?.toInt() ?: 0,
        note.id
    )
}
