package velrato.android.common.domain.cleaner

/**
 * Removes what the app keeps of the logged-in user (stored records, sync times) when the user
 * changes or logs out. Each app has its own, with the clean tasks of its data.
 */
abstract class Cleaner {

    /** Runs every clean task of the app. */
    abstract suspend fun clean()
}
