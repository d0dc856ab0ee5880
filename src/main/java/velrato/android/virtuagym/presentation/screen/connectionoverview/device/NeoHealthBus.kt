package velrato.android.virtuagym.presentation.screen.connectionoverview.device

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Tells the connection overview that a device scanner dialog was closed without a device. The
 * stream lives in the companion object, so every injected bus shares it.
 */
class NeoHealthBus @Inject constructor() : RxBus() {

    val scannerDialogCancelledObservable: PublishSubject<Any>
        get() = scannerDialogCancelledSubject

    companion object {
        @JvmField
        val scannerDialogCancelledSubject: PublishSubject<Any> = PublishSubject.create()
    }
}
