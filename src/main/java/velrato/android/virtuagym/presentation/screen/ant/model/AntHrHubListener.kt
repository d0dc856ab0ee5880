/*
 * Receives connection, transfer and decoded-measurement callbacks from the hublink HubListener
 * interface and writes each one to the Android log under the tag "Ant Hub Listener". No state is
 * kept between calls: each method formats its arguments into one log line and returns. Raw byte
 * payloads from the send and receive callbacks are logged as hex via HexUtil. The heartbeat
 * callback first derives ANT and BLE flags from the hub's data source code.
 */
package velrato.android.virtuagym.presentation.screen.ant.model

import android.util.Log

import cn.belnolix.hublink.manager.entity.AccessType
import cn.belnolix.hublink.manager.impl.HubListener
import cn.belnolix.hublink.protocol.result.AntSetOverResult902
import cn.belnolix.hublink.protocol.result.AntSetResult902
import cn.belnolix.hublink.protocol.result.BikeResult902
import cn.belnolix.hublink.protocol.result.BleBroadcastResult902
import cn.belnolix.hublink.protocol.result.BleConnectedResult902
import cn.belnolix.hublink.protocol.result.BleDataResult902
import cn.belnolix.hublink.protocol.result.BleSetResultResult902
import cn.belnolix.hublink.protocol.result.CadenceResult902
import cn.belnolix.hublink.protocol.result.FecResult902
import cn.belnolix.hublink.protocol.result.HeartBeatResult902
import cn.belnolix.hublink.protocol.result.HeartRateResult902
import cn.belnolix.hublink.protocol.result.HubWorkReportResult902
import cn.belnolix.hublink.protocol.result.SkipResult902
import cn.belnolix.hublink.protocol.result.SpeedResult902
import cn.belnolix.hublink.protocol.result.ThirdAntResult902
import cn.belnolix.hublink.protocol.result.WifiSetResult902
import cn.belnolix.hublink.protocol.result.WifiSetResultResult902
import cn.belnolix.hublink.protocol.result.fist.RealTimeFistInfo
import cn.belnolix.hublink.utils.HexUtil

/**
 * The class is open, but only the heartbeat and heart-rate handlers can be overridden; every other
 * callback is final, so a subclass cannot change how those are handled.
 */
open class AntHrHubListener: HubListener {

    override fun onDecodeHeartBeatResult(heartBeatResult: HeartBeatResult902?) {
        // The hub's data source: 0 = ANT only, 1 = BLE only, 2 = ANT and BLE
        val antOn = heartBeatResult?.let { it.hubDataSource == 0 || it.hubDataSource == 2 }
        val bleOn = heartBeatResult?.let { it.hubDataSource == 1 || it.hubDataSource == 2 }
        // The flags are only logged here and are not stored or returned, so an override that needs
        // them must compute them again.
        Log.i("Ant Hub Listener", "onDecodeHeartBeatResult ant on: $antOn : ble on: $bleOn : heartBeatResult: $heartBeatResult")
    }

    final override fun onDecodeBleDataResult(bleDataResult: BleDataResult902?) {
        Log.i("Ant Hub Listener", "onDecodeBleDataResult: $bleDataResult")
    }

    final override fun onDecodeBleSetResultResult(bleSetResultResult: BleSetResultResult902?) {
        Log.i("Ant Hub Listener", "onDecodeBleSetResultResult: $bleSetResultResult")
    }

    final override fun onSendOrReceiveDataError(isSend: Boolean, e: Exception?, data: ByteArray?) {
        // The hex conversion runs only for a non-null payload; a null payload is logged as "null"
        // instead of throwing.
        val content: String? = if (data != null) HexUtil.toHexString(data) else null
        // Only the isSend flag tells an outgoing failure from an incoming one, because both arrive
        // through this same callback.
        val sendOrReceive = if (isSend) "send error" else "receive error"
        Log.i("Ant Hub Listener", "onSendOrReceiveDataError sendOrReceive: $sendOrReceive exception: $e data: $content")
    }

    final override fun onConnectError(e: Exception?) {
        Log.i("Ant Hub Listener", "onConnectError exception: $e")
    }

    final override fun onConnectSuccess() {
        Log.i("Ant Hub Listener", "onConnectSuccess")
    }

    final override fun onSendOrReceiveDataSuccess(isSend: Boolean, data: ByteArray?) {
        // This mirrors the error path: a null payload is logged as "null", and isSend picks the
        // "send success" or "receive success" label.
        val content: String? = if (data != null) HexUtil.toHexString(data) else null
        val sendOrReceive = if (isSend) "send success" else "receive success"
        Log.i("Ant Hub Listener", "onSendOrReceiveDataSuccess sendOrReceive: $sendOrReceive data: $content")
    }

    final override fun onAccessResult(e: AccessType?, result: Boolean, errorMsg: Exception?) {
        // The first parameter carries the AccessType and is labelled accessType in the log. The
        // exception is labelled e, and it may be null when the access succeeded.
        Log.i("Ant Hub Listener", "onAccessResult accessType: $e success: $result e: $errorMsg")
    }

    final override fun onDecodeAntSetResult(antSetResult: AntSetResult902?) {
        Log.i("Ant Hub Listener", "onDecodeAntSetResult: $antSetResult")
    }

    final override fun onDecodeAntSetOverResult(setOverResult: AntSetOverResult902?) {
        Log.i("Ant Hub Listener", "onDecodeAntSetOverResult: $setOverResult")
    }

    final override fun onDecodeHubWorkReportResult(hubWorkReportResult: HubWorkReportResult902?) {
        Log.i("Ant Hub Listener", "onDecodeHubWorkReportResult: $hubWorkReportResult")
    }

    final override fun onDecodeWifiSetResult(wifiSetResult: WifiSetResult902?) {
        Log.i("Ant Hub Listener", "onDecodeWifiSetResult wifiSetResult: $wifiSetResult")
    }

    final override fun onDecodeWifiSetResultResult(wifiSetResultResult: WifiSetResultResult902?) {
        Log.i("Ant Hub Listener", "onDecodeWifiSetResultResult: $wifiSetResultResult")
    }

    final override fun onDecodeBleConnectedResult(bleConnectedResult: BleConnectedResult902?) {
        Log.i("Ant Hub Listener", "onDecodeBleConnectedResult: $bleConnectedResult")
    }

    final override fun onDecodeThirdAntResult(thirdAntResult: ThirdAntResult902?) {
        Log.i("Ant Hub Listener", "onDecodeThirdAntResult: $thirdAntResult")
    }

    final override fun onDecodeRealTimeFistDataResult(fistInfo: RealTimeFistInfo?) {
        Log.i("Ant Hub Listener", "onDecodeRealTimeFistDataResult: $fistInfo")
    }

    /**
     * Non-final so a subclass can act on heart-rate data; the base version only logs the decoded
     * result, including null.
     */
    override fun onDecodeHeartRateResult(heartRateResult: HeartRateResult902?) {
        Log.i("Ant Hub Listener", "onDecodeHeartRateResult: $heartRateResult")
    }

    /**
     * The remaining decode callbacks, from speed through BLE broadcast, are final and only log the
     * decoded object's string form.
     */
    final override fun onDecodeSpeedResult(speedResult: SpeedResult902?) {
        Log.i("Ant Hub Listener", "onDecodeSpeedResult: $speedResult")
    }

    final override fun onDecodeCadenceResult(cadenceResult: CadenceResult902?) {
        Log.i("Ant Hub Listener", "onDecodeCadenceResult: $cadenceResult")
    }

    final override fun onDecodeSkipResult(skipResult: SkipResult902?) {
        Log.i("Ant Hub Listener", "onDecodeSkipResult: $skipResult")
    }

    final override fun onDecodeFECResult(fecResult: FecResult902?) {
        Log.i("Ant Hub Listener", "onDecodeFECResult: $fecResult")
    }

    final override fun onDecodeBikeResult(bikeResult: BikeResult902?) {
        Log.i("Ant Hub Listener", "onDecodeBikeResult: $bikeResult")
    }

    /**
     * Broadcast results are logged like the other results, with no filtering, so a frequent
     * broadcast can flood the log.
     */
    final override fun onDecodeBleBroadcastResult(bleBroadcastResult: BleBroadcastResult902?) {
        Log.i("Ant Hub Listener", "onDecodeBleBroadcastResult: $bleBroadcastResult")
    }
}
