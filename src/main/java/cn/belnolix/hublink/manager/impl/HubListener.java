/*
 * Callback contract for a hub connection: whether the connection succeeded or failed, the result
 * of accessing the hub over an AccessType, each raw block of data sent or received with its bytes,
 * and one decoded-result callback for each kind of result, from heart beats and sensor data to
 * ANT, Bluetooth and Wi-Fi setup replies, work reports and real-time fist data. The interface
 * declares no default methods, so each implementation must define all 23. It fixes no call order
 * or thread.
 */
package cn.belnolix.hublink.manager.impl;

import cn.belnolix.hublink.manager.entity.AccessType;
import cn.belnolix.hublink.protocol.result.AntSetOverResult902;
import cn.belnolix.hublink.protocol.result.AntSetResult902;
import cn.belnolix.hublink.protocol.result.BikeResult902;
import cn.belnolix.hublink.protocol.result.BleBroadcastResult902;
import cn.belnolix.hublink.protocol.result.BleConnectedResult902;
import cn.belnolix.hublink.protocol.result.BleDataResult902;
import cn.belnolix.hublink.protocol.result.BleSetResultResult902;
import cn.belnolix.hublink.protocol.result.CadenceResult902;
import cn.belnolix.hublink.protocol.result.FecResult902;
import cn.belnolix.hublink.protocol.result.HeartBeatResult902;
import cn.belnolix.hublink.protocol.result.HeartRateResult902;
import cn.belnolix.hublink.protocol.result.HubWorkReportResult902;
import cn.belnolix.hublink.protocol.result.SkipResult902;
import cn.belnolix.hublink.protocol.result.SpeedResult902;
import cn.belnolix.hublink.protocol.result.ThirdAntResult902;
import cn.belnolix.hublink.protocol.result.WifiSetResult902;
import cn.belnolix.hublink.protocol.result.WifiSetResultResult902;
import cn.belnolix.hublink.protocol.result.fist.RealTimeFistInfo;

/**
 * 集线器回调：连接、收发数据、访问结果和各类解析结果
 */
public interface HubListener {

    void onConnectSuccess();

    void onConnectError(Exception e);

    void onAccessResult(AccessType accessType, boolean success, Exception e);

    /**
     * isSend separates outgoing from incoming traffic, so one handler sees both directions
     * together with the raw bytes.
     */
    void onSendOrReceiveDataSuccess(boolean isSend, byte[] data);

    /**
     * On failure the exception and the bytes involved arrive together, so an implementation can
     * report which payload failed.
     */
    void onSendOrReceiveDataError(boolean isSend, Exception e, byte[] data);

    /**
     * Each onDecode method receives one already-parsed result object of its own distinct type, so
     * an implementation handles each kind separately.
     */
    void onDecodeHeartBeatResult(HeartBeatResult902 heartBeatResult);

    void onDecodeHeartRateResult(HeartRateResult902 heartRateResult);

    void onDecodeBikeResult(BikeResult902 bikeResult);

    void onDecodeCadenceResult(CadenceResult902 cadenceResult);

    void onDecodeSpeedResult(SpeedResult902 speedResult);

    void onDecodeSkipResult(SkipResult902 skipResult);

    void onDecodeFECResult(FecResult902 fecResult);

    void onDecodeThirdAntResult(ThirdAntResult902 thirdAntResult);

    void onDecodeAntSetResult(AntSetResult902 antSetResult);

    void onDecodeAntSetOverResult(AntSetOverResult902 setOverResult);

    void onDecodeBleBroadcastResult(BleBroadcastResult902 bleBroadcastResult);

    void onDecodeBleConnectedResult(BleConnectedResult902 bleConnectedResult);

    void onDecodeBleSetResultResult(BleSetResultResult902 bleSetResultResult);

    void onDecodeBleDataResult(BleDataResult902 bleDataResult);

    void onDecodeWifiSetResult(WifiSetResult902 wifiSetResult);

    void onDecodeWifiSetResultResult(WifiSetResultResult902 wifiSetResultResult);

    void onDecodeHubWorkReportResult(HubWorkReportResult902 hubWorkReportResult);

    void onDecodeRealTimeFistDataResult(RealTimeFistInfo fistInfo);
}
