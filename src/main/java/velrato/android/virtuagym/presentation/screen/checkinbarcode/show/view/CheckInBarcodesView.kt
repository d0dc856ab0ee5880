package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

interface CheckInBarcodesView {
    /**
     * Index of the barcode page that is currently shown.
     */
    fun getCurrentPosition(): Int

    /**
     * Replaces all pages. One page is created per barcode, in the given order.
     */
    fun showBarcodes(barcodes: List<CheckInBarcode>)
}
