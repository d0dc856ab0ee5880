package velrato.android.common.domain.sync.worker

/** A kind of sync; its type is the unique work name, so one sync of a kind runs at a time. */
enum class SyncType(val type: String) {
    DEFAULT("sync_default")
}
