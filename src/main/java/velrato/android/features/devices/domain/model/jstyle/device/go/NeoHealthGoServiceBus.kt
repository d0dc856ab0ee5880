package velrato.android.features.devices.domain.model.jstyle.device.go

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Tells listeners that the NEOHealth Go service has sent every queued packet. The stream lives in
 * the companion object, so every injected bus shares it.
 */
class NeoHealthGoServiceBus @Inject constructor() : RxBus() {

    val sNeoHealthGoPacketQueueEmptyObservable: PublishSubject<Any>
        get() = packetQueueEmptySubject

    companion object {
        @JvmField
        val packetQueueEmptySubject: PublishSubject<Any> = PublishSubject.create()
    }
}
