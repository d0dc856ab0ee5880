package velrato.android.common.domain.db

import android.database.sqlite.SQLiteDatabase

/** A table of the app's database: it creates itself and upgrades its schema or content. */
interface DatabaseTable {

    fun onCreate(db: SQLiteDatabase)

    /** Brings the table to the given tables version. */
    fun onUpgrade(db: SQLiteDatabase, version: Int)
}
