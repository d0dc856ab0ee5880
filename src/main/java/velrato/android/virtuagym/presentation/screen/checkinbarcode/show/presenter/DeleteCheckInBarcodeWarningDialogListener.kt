/*
 * Handles the buttons of the barcode removal warning. Cancel just closes the dialog, while OK
 * looks up the barcode on the view's current pager page, deletes it in the background and then
 * closes the dialog and reloads the list through the presenter.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import android.app.Dialog
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.db.checkinbarcode.operation.DeleteCheckInBarcodesByLocalId
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeleteCheckInBarcodeWarningDialogListener(private val presenter: CheckInBarcodesPresenter) :
    OkCancelDialog.Listener {

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOkClicked(dialog: Dialog?) {
        val position = presenter.view.getCurrentPosition()

        // The pager page index is also used as the index into the interactor's cached barcode
        // list; an ArrayIndexOutOfBoundsException leaves no barcode to delete.
        val checkInBarcodeToDelete: CheckInBarcode? = try {
            presenter.checkInBarcodeGetInteractor.checkInBarcodes[position]
        } catch (e: ArrayIndexOutOfBoundsException) {
            null
        }

        // The delete interactor has to be injected before a barcode can be removed
        presenter.checkInBarcodeDeleteInteractor.checkInBarcodeDataMapper

        // With no barcode found, a Single of 0 is used instead, so the success path still closes
        // the dialog and reloads.
        val deleteCheckInBarcode = checkInBarcodeToDelete?.let {
            DeleteCheckInBarcodesByLocalId(listOf(checkInBarcodeToDelete)).executeAsync()
        } ?: Single.just(0)

        val observable = deleteCheckInBarcode.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Added to the presenter's subscriptions, so the activity's clear() in onPause also drops
        // a pending deletion result.
        presenter.compositeSubscription.add(observable.subscribe({
            dialog?.cancel()
            presenter.loadCheckInBarcodes()
        }, OnErrorLogException()))
    }
}
