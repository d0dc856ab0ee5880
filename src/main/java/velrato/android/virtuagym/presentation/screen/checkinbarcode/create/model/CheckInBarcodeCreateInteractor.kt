package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model

import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/** Holds the data mapper the create presenter needs before it saves a barcode. */
class CheckInBarcodeCreateInteractor @Inject constructor() {

    @Inject
    lateinit var mCheckInBarcodeDataMapper: CheckInBarcodeDataMapper

    fun getBarcode(barcodeId: String, barcodeName: String) = CheckInBarcode(barcodeId, BarcodeType.CODE_39, barcodeName)
}
