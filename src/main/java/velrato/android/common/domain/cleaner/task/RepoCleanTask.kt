package velrato.android.common.domain.cleaner.task

/** One kind of stored data that the cleaner removes, for example when the user logs out. */
abstract class RepoCleanTask {

    /** Deletes the stored data and forgets its sync timestamp, so the next sync fetches it all again. */
    abstract suspend fun clean()
}
