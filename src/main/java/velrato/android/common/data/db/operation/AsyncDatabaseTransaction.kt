package velrato.android.common.data.db.operation

/**
 * A database operation whose writes all land or none do: [executeTransaction] runs inside one
 * transaction, which is rolled back when it throws. Returns the number of rows it changed.
 */
abstract class AsyncDatabaseTransaction : AsyncDatabaseOperation<Int>() {

    protected abstract fun executeTransaction(): Int

    override fun execute(): Int {
        val db = database
        db.beginTransaction()
        try {
            val rows = executeTransaction()
            db.setTransactionSuccessful()
            return rows
        } finally {
            db.endTransaction()
        }
    }
}
