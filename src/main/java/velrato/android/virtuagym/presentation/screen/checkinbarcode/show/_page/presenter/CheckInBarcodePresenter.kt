/*
 * Holds the dependencies the barcode page fragment uses: its view, an image generator and a
 * dimension converter. It has no logic of its own, and the fragment reads these fields directly.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter

import android.graphics.Bitmap
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.data.barcode.BarcodeImageGenerator
import javax.inject.Inject

class CheckInBarcodePresenter @Inject constructor() : Presenter() {
    lateinit var view: View

    @Inject
    lateinit var barcodeImageGenerator: BarcodeImageGenerator

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    /**
     * Implemented by the fragment, which supplies the screen width and receives the image.
     */
    interface View {
        fun getScreenWidth(): Int
        fun showBarcode(barcodeImage: Bitmap?)
    }
}
