package velrato.android.common.data.db.operation

/**
 * An operation whose writes all land or none do: [executeTransaction] runs inside one
 * transaction, which is rolled back when it throws. Emits what [executeTransaction] returns.
 */
abstract class AsyncDatabaseTransaction : AsyncDatabaseOperation<Int>() {

    abstract fun executeTransaction(): Int

    override fun execute(): Int {
        val db = database
        db.beginTransaction()
        try {
            val result = executeTransaction()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
