package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import javax.inject.Inject

/**
 * What the user has connected: paired Bluetooth devices (the NEOHealth scales), apps (Google Fit)
 * and services (Health Connect). Each call reads the stored state again.
 */
class ConnectionOverviewModel @Inject constructor() {

    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    @Inject lateinit var healthConnect: HealthConnect

    fun getConnectedDevices(): List<NeoHealthOnyx> = listOf(neoHealthOnyx, neoHealthOnyxSe).filter { it.isPaired() }

    /** Google Fit, once its connection was enabled ("google_fit.connection_enabled"). */
    fun getConnectedApps(): List<String> =
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "google_fit.connection_enabled", false)) listOf("google_fit") else emptyList()

    fun getConnectedServices(): List<HealthConnect> = listOf(healthConnect).filter { it.isConnectionEnabled }
}
