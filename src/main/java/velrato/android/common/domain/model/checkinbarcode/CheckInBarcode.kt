package velrato.android.common.domain.model.checkinbarcode

import velrato.android.common.data.barcode.BarcodeType

/**
 * id is null until the row has been saved and the database has assigned one.
 */
class CheckInBarcode(
        val id: Long?,
        val value: String,
        val type: BarcodeType,
        val extra: String?) {

    // Constructor for a check-in barcode that has not been saved by the database (i.e. does not have an ID assigned).
    constructor(value: String, type: BarcodeType, extra: String?) : this(null, value, type, extra)
}
