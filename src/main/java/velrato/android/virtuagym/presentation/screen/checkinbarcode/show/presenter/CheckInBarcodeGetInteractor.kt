package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import rx.Single
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/**
 * Loads the saved check-in barcodes and keeps the last loaded list, in page order, for the delete
 * dialog and the empty check after the create screen.
 */
class CheckInBarcodeGetInteractor @Inject constructor() {

    @Inject
    lateinit var repository: CheckInBarcodeRepository

    var checkInBarcodes: List<CheckInBarcode> = emptyList()
        private set

    fun get(): Single<List<CheckInBarcode>> =
        repository.findAll().doOnSuccess { checkInBarcodes = it }
}
