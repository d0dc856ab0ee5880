package velrato.android.common.domain.db.checkinbarcode

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper
import javax.inject.Inject

/** Writes a check-in barcode as its row of the check-in barcode table, stamped with the time of writing. */
class CheckInBarcodeDataMapper @Inject constructor() : Mapper.ContentValuesMapper<CheckInBarcode> {

    override fun toContentValues(entity: CheckInBarcode): ContentValues =
        CheckInBarcodeMapper.checkInBarcodeToContentValues(entity)
}
