package velrato.android.common.domain.sync.movetolibrary

/**
 * Finds the local records of one kind that a sync pass has to send: deleted ones the server still
 * has, new ones it has never seen and changed ones, and keeps the time of the last sync.
 */
abstract class SyncableObjectInteractor {

    abstract suspend fun findDeleted(): List<Any>

    abstract suspend fun findUnsynced(): List<Any>

    abstract suspend fun findUpdated(): List<Any>

    abstract fun saveSyncTimestamp(timestamp: Long, localId: Long?)
}
