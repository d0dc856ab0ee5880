package velrato.android.common.domain.sync.movetolibrary

import velrato.android.common.data.unit.Timestamp

/**
 * A record kept both in the app's database and on the server: its local row id, its server id once
 * it has been sent, when it last changed and whether that change still has to be sent.
 */
abstract class SyncableObject {
    abstract var localId: Long?
    abstract var remoteId: String?
    abstract var modified: Timestamp
    abstract var dirty: Boolean
}
