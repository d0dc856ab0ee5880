package velrato.android.common.data.db.operation

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rx.Single
import rx.SingleSubscriber

/**
 * One piece of work on the app's database. [execute] runs it on the calling thread and returns its
 * result; [executeAsync] gives a Single that runs it when subscribed.
 */
abstract class AsyncDatabaseOperation<T> {

    /** The app's database, opened for writing by the helper the app registered. */
    val database: SQLiteDatabase
        get() = (databaseHelper ?: throw IllegalStateException("No database has been registered")).writableDatabase

    abstract fun execute(): T

    fun executeAsync(): Single<T> = Single.create { subscriber -> notifySubscriber(execute(), subscriber) }

    /** Hands the result of [execute] to the subscriber waiting for it. */
    open fun notifySubscriber(result: T, subscriber: SingleSubscriber<in T>) {
        subscriber.onSuccess(result)
    }

    companion object {

        /** The open helper of the app's database; set once when the app starts. */
        @JvmStatic
        var databaseHelper: SQLiteOpenHelper? = null

        /** "column = ?" for a value, "column IS NULL" when there is none. */
        @JvmStatic
        fun createSelection(column: String, value: Any?): String =
                if (value == null) "$column IS NULL" else "$column = ?"

        /** The arguments for the selections of these values; null values take no argument. */
        @JvmStatic
        fun createSelectionArgs(vararg values: Any?): Array<String> =
                values.filterNotNull().map { it.toString() }.toTypedArray()
    }
}
