package velrato.android.virtuagym.data.location

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Carries the user's answer to the system's location settings dialog (true when location was
 * turned on) to whoever asked for it.
 */
class LocationSettingsBus @Inject constructor() : RxBus() {
    companion object {
        /**
         * Lives in the companion, so every LocationSettingsBus instance shares the same stream.
         */
        @JvmField
        val sLocationSettingsDialogClicked: PublishSubject<Boolean> = PublishSubject.create()
    }
}
