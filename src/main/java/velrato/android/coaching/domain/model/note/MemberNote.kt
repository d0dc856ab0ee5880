package velrato.android.coaching.domain.model.note

import velrato.android.common.data.unit.Timestamp

/**
 * A coach's note on a client (the member with [memberId]). [type] is the technical value of a
 * [MemberNoteType]; [remoteId] is the server's id once the note is sent, and [isDirty] marks a note
 * a sync still has to send.
 */
class MemberNote(
    var id: Long?,
    var remoteId: Long?,
    var memberId: Long,
    var type: String,
    var title: String?,
    var note: String,
    var creatorId: Long?,
    var creatorName: String?,
    var timestamp: Timestamp?,
    var isDirty: Boolean = true,
    var isDeleted: Boolean = false
)
