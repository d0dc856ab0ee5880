/*
 * Dagger graph that fills the lateinit fields of the Go call receiver and notification listener,
 * taking its bindings from the application component set on its builder.
 */
package velrato.android.features.devices.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService

/**
 * Graph for the receivers that forward calls and notifications to the NeoHealth Go band.
 */
@Component(dependencies = [ApplicationComponent::class])
interface NeoHealthGoReceiverComponent {

    /**
     * Both methods fill the fields of an instance the system has already created, rather than
     * constructing one.
     */
    fun injectCallReceiver(neoHealthGoIncomingCallReceiver: NeoHealthGoIncomingCallReceiver)
    fun injectNotificationListenerService(neoHealthGoIncomingNotificationListenerService: NeoHealthGoIncomingNotificationListenerService)
}
