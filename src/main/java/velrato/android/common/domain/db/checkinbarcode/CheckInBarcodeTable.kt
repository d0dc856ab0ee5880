/*
 * Schema of the table of saved check-in barcodes. onCreate creates it with an autoincrement local
 * id, a required value and type, an optional extra and a timestamp; onUpgrade changes nothing.
 */
package velrato.android.common.domain.db.checkinbarcode

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/** The check-in barcodes the member saved, with the time (seconds) each was stored. */
class CheckInBarcodeTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an old local id
            // never matches a later barcode.
            addColumnWithConstraints(ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY, DatabaseUtils.CONSTRAINT.AUTOINCREMENT)
            // value and type are NOT NULL, so inserting a barcode without either one fails.
            addColumnWithConstraints(VALUE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumnWithConstraints(TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumn(EXTRA, DatabaseUtils.TYPE.TEXT)
            addColumn(TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "check_in_barcode"
        const val ID = "_id"
        const val VALUE = "value"
        const val TYPE = "type"
        const val EXTRA = "extra"
        const val TIMESTAMP = "timestamp"
    }
}
