/*
 * Checks and stores a check-in barcode typed on the create screen, then closes that screen.
 * saveBarcode rejects an empty value by showing an error on the view. Otherwise it runs an
 * InsertCheckInBarcodes job on the io scheduler, and when it succeeds it finishes the activity on
 * the main thread. The view must be assigned before saveBarcode runs. Each insert's subscription
 * goes into subscriptions, which the activity clears when it pauses.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter

import android.app.Activity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView
import velrato.android.virtuagym.pro.gymnasium.R
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CheckInBarcodeCreatePresenter @Inject constructor() : ScreenPresenter() {
    /**
     * Must be set before saveBarcode is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CheckInBarcodeCreateView

    @Inject
    lateinit var checkInBarcodeCreateInteractor: CheckInBarcodeCreateInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Clearing this unsubscribes pending inserts, so their success callback no longer finishes the
     * screen.
     */
    val subscriptions = CompositeSubscription()

    fun saveBarcode(savedBarcode: CheckInBarcode) {
        // Fails early when the interactor or its data mapper is not injected
        checkInBarcodeCreateInteractor.mCheckInBarcodeDataMapper
        // An empty id can't be shown as a barcode, so the id field shows an error instead.
        if (savedBarcode.value.isEmpty()) {
            // If the view is not an Activity, the safe cast yields null and null is passed as the
            // error.
            view.showIdError((view as? Activity)?.getString(R.string.field_mandatory))
            return
        }
        // Wraps the single barcode in a list. Errors go to OnErrorLogException, and the screen
        // then stays open.
        val subscription = InsertCheckInBarcodes(listOf(savedBarcode))
            .executeAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    (view as? Activity)?.finish()
                }, OnErrorLogException()
            )
        subscriptions.add(subscription)
    }
}
