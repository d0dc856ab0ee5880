package velrato.android.common.data.db.operation

import android.database.sqlite.SQLiteDatabase
import rx.Single
import velrato.android.common.domain.db.DatabaseHelper

/**
 * One piece of work on the app's database. [execute] runs it on the calling thread; [toSingle]
 * runs it on the thread that subscribes, once per subscription.
 */
abstract class AsyncDatabaseOperation<T> {

    protected val database: SQLiteDatabase
        get() = databaseHelper.writableDatabase

    abstract fun execute(): T

    fun toSingle(): Single<T> = Single.fromCallable { execute() }

    companion object {
        /** The app's database; the application sets it once it has created it. */
        @JvmStatic
        lateinit var databaseHelper: DatabaseHelper
    }
}
