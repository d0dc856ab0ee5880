package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model

import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import javax.inject.Inject

/** Holds the data mapper the delete dialog needs before it removes a barcode. */
class CheckInBarcodeDeleteInteractor @Inject constructor() {

    @Inject
    lateinit var checkInBarcodeDataMapper: CheckInBarcodeDataMapper
}
