/*
 * Presenter for the check-in barcode screen. It fetches barcodes off the main thread and hands
 * them to the view, and it opens the removal warning dialog, whose listener uses this presenter's
 * view, interactors and subscriptions. The view must be assigned before loadCheckInBarcodes runs.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CheckInBarcodesPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned by the activity in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CheckInBarcodesView

    @Inject
    lateinit var checkInBarcodeGetInteractor: CheckInBarcodeGetInteractor

    @Inject
    lateinit var checkInBarcodeDeleteInteractor: CheckInBarcodeDeleteInteractor

    @Inject
    lateinit var navigator: Navigator

    /**
     * Shared with the delete dialog listener. The activity calls clear() on pause, which drops
     * pending loads and deletions but leaves the composite usable for later add calls.
     */
    val compositeSubscription = CompositeSubscription()

    /**
     * The fetch runs on the io scheduler and the result arrives on the main thread, because
     * showBarcodes rebuilds pager fragments. Failures are only logged, so the pager keeps whatever
     * it last showed.
     */
    fun loadCheckInBarcodes() {
        val observable = checkInBarcodeGetInteractor.get()
        compositeSubscription.add(
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { barcodes -> view.showBarcodes(barcodes) },
                    OnErrorLogException()
                )
        )
    }

    fun showDeleteCheckinBarcodeWarningDialog() {
        dialogFactory.showOkCancelDialog(
            titleResId = R.string.check_in_item_delete_warning_headline,
            bodyResId = R.string.check_in_item_delete_warning_body,
            okResId = R.string.check_in_remove,
            cancelResId = R.string.general_cancel,
            listener = DeleteCheckInBarcodeWarningDialogListener(this)
        )
    }
}
