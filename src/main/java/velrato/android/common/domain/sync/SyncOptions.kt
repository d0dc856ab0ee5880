package velrato.android.common.domain.sync

/** A kind of synced data; sync-finished events carry the kind that finished. */
interface SyncOptions {
    /** The prefs key under which the kind's last sync time is kept. */
    val key: String
}
