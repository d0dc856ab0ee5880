/*
 * Transaction that inserts the barcodes one at a time through the data mapper and returns how many
 * received a row id above zero.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

/** Stores the barcodes in list order; emits the number of rows inserted. */
class InsertCheckInBarcodes(private val checkInBarcodes: List<CheckInBarcode>) : AsyncDatabaseTransaction() {

    private val dataMapper = CheckInBarcodeDataMapper()

    override fun executeTransaction(): Int =
        checkInBarcodes.count { database.insert(CheckInBarcodeTable.TABLE_NAME, null, dataMapper.toContentValues(it)) > 0 }
}
