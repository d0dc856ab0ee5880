package velrato.android.common.domain.sync.task

/**
 * A step of the app's data sync: it brings one kind of data in line with the server when the sync
 * worker runs it.
 */
abstract class SyncTask
