/*
 * Repository that loads the saved check-in barcodes. findAll builds a select on the barcode table
 * sorted by timestamp and then by id, runs it asynchronously as an Rx Single, and turns each
 * cursor row into a barcode with the injected mapper. The id breaks ties between barcodes stored
 * in the same second.
 */
package velrato.android.common.domain.db.checkinbarcode

import rx.Single
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper
import javax.inject.Inject

class CheckInBarcodeRepository @Inject constructor() : Repository<CheckInBarcode>() {

    @Inject lateinit var mapper: CheckInBarcodeMapper

    /** Every saved barcode, oldest first, so a new barcode becomes the last page. */
    fun findAll(): Single<List<CheckInBarcode>> =
        SqlQueryBuilder()
            .from(CheckInBarcodeTable.TABLE_NAME)
            .orderBy(CheckInBarcodeTable.TIMESTAMP + ", " + CheckInBarcodeTable.ID)
            .build()
            .let { SelectDatabaseOperation(it).executeAsync() }
            .map { cursor ->
                cursor.use {
                    val barcodes = ArrayList<CheckInBarcode>()
                    // use closes the cursor once the loop ends, even if the mapper throws. An
                    // empty table yields an empty list.
                    while (it.moveToNext()) barcodes.add(mapper.fromCursor(it) as CheckInBarcode)
                    barcodes
                }
            }
}
