package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Carries the clicks of the activate client card (send invitation, activate manually, the card
 * itself) to whoever handles them. The subjects live in the companion, so every instance shares
 * them.
 */
class ActivateClientBus @Inject constructor() : RxBus() {
    companion object {
        @JvmField
        val sSendInvitationClickedObservable: PublishSubject<Any?> = PublishSubject.create()

        @JvmField
        val sActivateManuallyClickedObservable: PublishSubject<Any?> = PublishSubject.create()

        @JvmField
        val sItemClickedObservable: PublishSubject<Any?> = PublishSubject.create()
    }
}
