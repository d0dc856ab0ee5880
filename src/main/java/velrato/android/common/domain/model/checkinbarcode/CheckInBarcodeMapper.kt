/*
 * Maps check-in barcodes between database cursor rows and ContentValues for the check-in barcode
 * table. Both interfaces are typed to Any?, so toContentValues casts its argument to
 * CheckInBarcode, and fromCursor returns a CheckInBarcode behind an Any? type.
 */
package velrato.android.common.domain.model.checkinbarcode

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import javax.inject.Inject

class CheckInBarcodeMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<Any?>,
        Mapper.ContentValuesMapper<Any?> {

    override fun fromCursor(cursor: Cursor): Any? {
        // VALUE and TYPE are asserted non-null with !!, so a row with either column null throws
        // NullPointerException, while ID and EXTRA may be null.
        return CheckInBarcode(
                CursorHelper.getLong(cursor, CheckInBarcodeTable.ID),
                CursorHelper.getString(cursor, CheckInBarcodeTable.VALUE)!!,
                BarcodeType.fromId(CursorHelper.getString(cursor, CheckInBarcodeTable.TYPE)!!),
                CursorHelper.getString(cursor, CheckInBarcodeTable.EXTRA)
        )
    }

    override fun toContentValues(any: Any?): ContentValues {
        return checkInBarcodeToContentValues(any as CheckInBarcode)
    }

    companion object {

        /**
         * The id is not written, and the timestamp column is set to the current time in seconds
         * when mapping runs, not taken from the barcode.
         */
        fun checkInBarcodeToContentValues(checkInBarcode: CheckInBarcode): ContentValues {
            val values = ContentValues()
            values.put(CheckInBarcodeTable.VALUE, checkInBarcode.value)
            values.put(CheckInBarcodeTable.TYPE, checkInBarcode.type.id)
            values.put(CheckInBarcodeTable.EXTRA, checkInBarcode.extra)
            values.put(CheckInBarcodeTable.TIMESTAMP, Timestamp.now().seconds)

            return values
        }
    }
}
