package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

/** Removes the rows of these barcodes by their local id; a barcode never saved removes nothing. */
class DeleteCheckInBarcodesByLocalId(checkInBarcodes: List<CheckInBarcode>) :
    AsyncDatabaseListTransaction<CheckInBarcode>(checkInBarcodes) {

    override fun executeForItem(item: CheckInBarcode): Int {
        val id = item.id ?: return 0
        return database.delete(CheckInBarcodeTable.TABLE_NAME,
            createSelection(CheckInBarcodeTable.ID, id),
            createSelectionArgs(id))
    }
}
