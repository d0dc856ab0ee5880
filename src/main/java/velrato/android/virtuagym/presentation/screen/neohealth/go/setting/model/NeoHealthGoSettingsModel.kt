package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model

import android.content.Context
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import javax.inject.Inject

/** The NeoHealth Go band of the settings screen and the user whose values it is given. */
class NeoHealthGoSettingsModel @Inject constructor() {

    @Inject
    lateinit var neoHealthGo: NeoHealthGo

    @Inject
    lateinit var neoHealthGoController: NeoHealthGoController

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var context: Context

    fun neoHealthGo(): NeoHealthGo = neoHealthGo

    fun userDetails(): UserDetails = userDetails

    /** Reads the band's own settings before they are changed. */
    fun load() = neoHealthGoController.readSettings()

    /** Reads the band's data; a band out of range is told on the service bus. */
    suspend fun sync() {
        if (neoHealthGoController.isInRange()) {
            neoHealthGoController.syncData()
        } else {
            NeoHealthGoServiceBus.deviceNotFoundSubject.onNext(Unit)
        }
    }
}
