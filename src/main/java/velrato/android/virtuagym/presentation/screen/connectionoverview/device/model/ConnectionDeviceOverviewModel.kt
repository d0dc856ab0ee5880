/*
 * Turns the injected Bluetooth device models into overview rows, split into heart rate devices and
 * scales. The device list is rebuilt from the fields on each read, and each call wraps the
 * matching devices in new row objects, so paired state is read live through each row. The fields
 * must be injected before any call.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.device.model

import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice
import javax.inject.Inject

/** The Bluetooth devices the app knows, as rows of the connection overview. */
class ConnectionDeviceOverviewModel @Inject constructor() {

    /**
     * These are field-injected, so reading any of them before the injector runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject lateinit var neoHealthOnyxSe: NeoHealthOnyxSe
    @Inject lateinit var neoHealthGo: NeoHealthGo
    @Inject lateinit var neoHealthBeat: NeoHealthBeat
    @Inject lateinit var neoHealthPulse: NeoHealthPulse
    @Inject lateinit var polarDevice: PolarDevice
    @Inject lateinit var garminDevice: GarminDevice
    @Inject lateinit var myzoneDevice: MyzoneDevice
    @Inject lateinit var otherOpenBluetoothDevice: OtherOpenBluetoothDevice

    /**
     * This order sets the row order in both lists, since filter keeps it; for example, Polar
     * always comes before Garmin.
     */
    private val devices: List<BluetoothDevice>
        get() = listOf(
            neoHealthOnyx, neoHealthOnyxSe, neoHealthGo, neoHealthBeat, neoHealthPulse,
            polarDevice, garminDevice, myzoneDevice, otherOpenBluetoothDevice
        )

    /** Rows of the supported devices that are no scales. */
    fun getHeartRateItems(): List<BluetoothDeviceConnectionListItem> =
        devices.filter { !it.isScale && it.isSupported() }.map { BluetoothDeviceConnectionListItem(it) }

    /**
     * This uses the same test with isScale inverted, so each supported device lands in exactly one
     * of the two lists and an unsupported one in neither.
     */
    fun getScaleItems(): List<BluetoothDeviceConnectionListItem> =
        devices.filter { it.isScale && it.isSupported() }.map { BluetoothDeviceConnectionListItem(it) }
}
