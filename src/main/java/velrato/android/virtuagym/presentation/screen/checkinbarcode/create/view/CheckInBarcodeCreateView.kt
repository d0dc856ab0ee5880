/*
 * Lets the create presenter read the form input and flag the id field.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view

interface CheckInBarcodeCreateView {
    fun getBarcodeId(): String

    fun getBarcodeName(): String

    fun showIdError(error: String?)
}
