package velrato.android.features.devices.domain.model.jstyle.device.go

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Tells listeners what the NEOHealth Go service does: a packet arrived (with the count still to
 * come), the band was not found, every queued packet was sent. The streams live in the companion
 * object, so every injected bus shares them.
 */
class NeoHealthGoServiceBus @Inject constructor() : RxBus() {

    val sNeoHealthGoPacketQueueEmptyObservable: PublishSubject<Any>
        get() = packetQueueEmptySubject

    companion object {
        @JvmField
        val packetQueueEmptySubject: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val packetReceivedSubject: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val deviceNotFoundSubject: PublishSubject<Any> = PublishSubject.create()

        val sNeoHealthGoPacketReceivedObservable: PublishSubject<Any>
            get() = packetReceivedSubject

        val sNeoHealthGoDeviceNotFoundObservable: PublishSubject<Any>
            get() = deviceNotFoundSubject

        val sNeoHealthGoPacketQueueEmptyObservable: PublishSubject<Any>
            get() = packetQueueEmptySubject
    }
}
