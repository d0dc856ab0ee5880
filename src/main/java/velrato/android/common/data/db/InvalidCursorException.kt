package velrato.android.common.data.db

/** Thrown when a database row can't be turned into its entity. */
class InvalidCursorException(cause: Throwable? = null) : Exception(cause)
