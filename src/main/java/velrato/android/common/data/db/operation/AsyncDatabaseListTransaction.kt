package velrato.android.common.data.db.operation

/**
 * A transaction that handles each item of a list in turn and returns the sum of the rows each one
 * changed. Without a list it changes nothing.
 */
abstract class AsyncDatabaseListTransaction<T>(private val items: List<T>?) : AsyncDatabaseTransaction() {

    protected abstract fun executeForItem(item: T): Int

    override fun executeTransaction(): Int {
        var rows = 0
        for (item in items.orEmpty()) {
            rows += executeForItem(item)
        }
        return rows
    }
}
