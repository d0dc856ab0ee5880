package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/** One note in the notes overview: [itemId] is the note's server id (0 until a sync sent it), [localId] its row, [authorId] the coach who wrote it. */
data class NoteOverViewNoteItem(
    val itemId: Long,
    val title: String?,
    val note: String,
    val type: MemberNoteType?,
    val creatorName: String?,
    val timestamp: Timestamp,
    val authorId: Int,
    val localId: Long? = null
) : Serializable
