package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model

import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import javax.inject.Inject

/** Holds the data mapper the create presenter needs before it saves a barcode. */
class CheckInBarcodeCreateInteractor @Inject constructor() {

    @Inject
    lateinit var mCheckInBarcodeDataMapper: CheckInBarcodeDataMapper
}
