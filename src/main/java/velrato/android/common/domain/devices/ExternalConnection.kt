package velrato.android.common.domain.devices

import velrato.android.common.data.unit.Timestamp

/**
 * A connection to an outside app or service that delivers activity data.
 */
abstract class ExternalConnection {
    /**
     * Whether this device can use the connection at all.
     */
    open val isSupported: Boolean
        get() = true

    /**
     * Whether the user may turn the connection on; a connection that is not supported is not
     * available either.
     */
    open val isAvailable: Boolean
        get() = isSupported

    /**
     * A connection whose data is synced into the app.
     */
    interface Syncable {
        val lastSyncTimestamp: Timestamp
        val isSyncing: Boolean
    }
}
