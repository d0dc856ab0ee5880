/*
 * Turns decoded hub messages into result objects, one result per message. convertResult checks the
 * message's runtime type and builds the matching result. For bike, cadence, speed and skip frames
 * it also derives rates against the previous frame of the same device held in recordCache, which
 * is read before and written after each conversion so that a frame becomes the baseline for the
 * next one. Heart rate results are also kept in a class-wide cache that holds, per device, the
 * frame with the highest rssi seen so far. ANT setting, acknowledgement and set-over results add a
 * line to the shared LogRecorder log, and an unmatched message or a skip frame whose timer has not
 * moved yields null.
 */
package cn.belnolix.hublink.protocol;

import cn.belnolix.hublink.protocol.message.AckMessage;
import cn.belnolix.hublink.protocol.message.AntSetMessage;
import cn.belnolix.hublink.protocol.message.AntSetOverMessage;
import cn.belnolix.hublink.protocol.message.BikeDataMessage;
import cn.belnolix.hublink.protocol.message.BleBroadcastMessage;
import cn.belnolix.hublink.protocol.message.BleConnectedMessage;
import cn.belnolix.hublink.protocol.message.BleDataMessage;
import cn.belnolix.hublink.protocol.message.BleSetResultMessage;
import cn.belnolix.hublink.protocol.message.CadenceMessage;
import cn.belnolix.hublink.protocol.message.FecMessage;
import cn.belnolix.hublink.protocol.message.HeartBeatMessage;
import cn.belnolix.hublink.protocol.message.HeartRateMessage;
import cn.belnolix.hublink.protocol.message.HubMessage;
import cn.belnolix.hublink.protocol.message.HubWorkReportMessage;
import cn.belnolix.hublink.protocol.message.SkipMessage;
import cn.belnolix.hublink.protocol.message.SpeedMessage;
import cn.belnolix.hublink.protocol.message.ThirdAntMessage;
import cn.belnolix.hublink.protocol.message.WifiScanMessage;
import cn.belnolix.hublink.protocol.message.WifiSetMessage;
import cn.belnolix.hublink.protocol.message.WifiSetResultMessage;
import cn.belnolix.hublink.protocol.bleset.BleSetConfig;
import cn.belnolix.hublink.protocol.common.LogRecorder;
import cn.belnolix.hublink.protocol.result.AckResult902;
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
import cn.belnolix.hublink.protocol.result.Result902;
import cn.belnolix.hublink.protocol.result.SkipResult902;
import cn.belnolix.hublink.protocol.result.SpeedResult902;
import cn.belnolix.hublink.protocol.result.ThirdAntResult902;
import cn.belnolix.hublink.protocol.result.WifiScanResult902;
import cn.belnolix.hublink.protocol.result.WifiSetResult902;
import cn.belnolix.hublink.protocol.result.WifiSetResultResult902;
import cn.belnolix.hublink.utils.DateUtils;
import cn.belnolix.hublink.utils.HexUtil;
import cn.belnolix.hublink.utils.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 主要功能，数据解析
 */
public class ResultParser {

    /**
     * 配置类
     */
    static {
        // Runs once when the class is loaded, so BleSetConfig.getInstance has been called before
        // any parser is built or any conversion runs.
        BleSetConfig.getInstance();
    }

    /**
     * 速度和踏频计算
     */
    public final SpeedCadenceCalculator calculator = new SpeedCadenceCalculator();

    /**
     * 设备最新一帧数据列表（用于速度和踏频计算）
     */
    public final ConcurrentHashMap recordCache = new ConcurrentHashMap();

    /**
     * 设备最新一帧数据列表（用于心率过滤）
     */
    public static final ConcurrentHashMap heartRateCache = new ConcurrentHashMap();

    /**
     * 功能介绍
     * 解析
     *
     * @param hubMessage
     * @return 数据实体
     */
    public final Result902 convertResult(HubMessage hubMessage) {
        // A null message returns null at once, before any cache is read or written.
        if (hubMessage == null)
            return null;

        // The type checks below form a single else-if chain, so at most one of these locals is set
        // per call; the blocks after the chain then pick whichever one is non-null.
        BikeResult902 bikeResult = null;
        CadenceResult902 cadenceResult = null;
        SpeedResult902 speedResult = null;
        SkipResult902 skipResult = null;
        HeartRateResult902 heartRateResult = null;
        AntSetResult902 antSetResult = null;
        BleBroadcastResult902 bleBroadcastResult = null;
        HeartBeatResult902 heartBeatResult = null;
        WifiSetResult902 wifiSetResult = null;
        WifiSetResultResult902 wifiSetResultResult = null;
        WifiScanResult902 wifiScanResult = null;
        FecResult902 fecResult = null;
        ThirdAntResult902 thirdAntResult = null;
        AckResult902 ackResult = null;
        AntSetOverResult902 antSetOverResult = null;
        BleSetResultResult902 bleSetResultResult = null;
        HubWorkReportResult902 hubWorkReportResult = null;
        BleDataResult902 bleDataResult = null;
        Result902 result904Data = null;

        // The first instanceof test that matches wins, so the order of these tests decides the
        // branch whenever one message class extends another.
        if (hubMessage instanceof BikeDataMessage) {
            BikeDataMessage datas = (BikeDataMessage) hubMessage;
            // The cache key is the device id followed directly by the device type, both as text,
            // so each device type keeps its own baseline. The entry is read here, before this
            // frame replaces it at the end of the branch.
            HubMessage oldData = (HubMessage) recordCache.get(datas.deviceId + "" + datas.deviceType);
            BikeResult902 result902Data = new BikeResult902(datas);
            // bikeCycleNum takes the raw cumulative crank count from the frame, whether or not a
            // rate can be derived.
            result902Data.bikeCycleNum = datas.cadenceCount;

            // Rates are worked out only when a frame of the same class is already cached under
            // this key. A device's first frame keeps whatever cadence and speed the BikeResult902
            // constructor set. The cached frame serves only as this check, because calculate is
            // handed only the current frame's values and the device id.
            if (oldData instanceof BikeDataMessage) {
                HashMap<String, String> oldParamsMap = new HashMap<String, String>();
                // The timestamp is in whole seconds since the epoch, so two frames that arrive
                // within one second carry the same value.
                long curTimestamps = System.currentTimeMillis() / 1000;
                oldParamsMap.put("timestamps", curTimestamps + "");
                oldParamsMap.put("wheelCount", datas.wheelCount + "");
                oldParamsMap.put("wheelTime", datas.wheelTime + "");
                oldParamsMap.put("cadenceCount", datas.cadenceCount + "");
                oldParamsMap.put("cadenceTime", datas.cadenceTime + "");
                // The circumference is divided by 100.0 before the call, so 210 is passed as 2.1.
                // The returned map may lack either key, and a missing key leaves that field as it
                // was.
                HashMap<String, String> retMap = calculator.calculate(oldParamsMap, "" + datas.deviceId,
                        datas.wheelCircumference / 100.0);
                if (retMap.get("cadence") != null) {
                    // Double.valueOf throws NumberFormatException on text that is not a number,
                    // which ends the whole conversion. The cast truncates toward zero, so 87.9
                    // gives 87. The sign test uses the unrounded value, so -0.5 is rejected even
                    // though it casts to 0.
                    double dcadence = Double.valueOf(retMap.get("cadence"));
                    int cadence = (int) dcadence;
                    if (dcadence >= 0) {
                        result902Data.cadence = cadence;
                    }

                }

                if (retMap.get("speed") != null) {
                    // The calculator's speed is multiplied by 3.6 before the sign check, so 5.0
                    // becomes 18.0. A negative product leaves the field as the constructor set it.
                    double speed = Double.valueOf(retMap.get("speed")) * 3.6;
                    if (speed >= 0) {
                        result902Data.speed = speed;
                    }
                }
                String.valueOf(datas.dataType);
                String.valueOf(datas.deviceId);
            }

            bikeResult = result902Data;
            // The current frame is stored only after the calculation, so it becomes the baseline
            // for the next frame from this device and type.
            recordCache.put(datas.deviceId + "" + datas.deviceType, datas);

        } else if (hubMessage instanceof CadenceMessage) {
            CadenceMessage datas = (CadenceMessage) hubMessage;
            // Follows the same flow as the bike branch, but only crank values are passed to the
            // calculator. Only cadence can be set here, and speed stays as the constructor left
            // it.
            HubMessage oldData = (HubMessage) recordCache.get(datas.deviceId + "" + datas.deviceType);
            CadenceResult902 result902Data = new CadenceResult902(datas);
            result902Data.bikeCycleNum = datas.cadenceCount;

            if (oldData instanceof CadenceMessage) {
                HashMap<String, String> oldParamsMap = new HashMap<String, String>();
                long curTimestamps = System.currentTimeMillis() / 1000;
                oldParamsMap.put("timestamps", curTimestamps + "");
                oldParamsMap.put("cadenceCount", datas.cadenceCount + "");
                oldParamsMap.put("cadenceTime", datas.cadenceTime + "");
                HashMap<String, String> retMap = calculator.calculate(oldParamsMap, "" + datas.deviceId,
                        datas.wheelCircumference / 100.0);
                // As in the bike branch, the value is truncated to an int and the sign check uses
                // the double.
                if (retMap.get("cadence") != null) {
                    double dcadence = Double.valueOf(retMap.get("cadence"));
                    int cadence = (int) dcadence;
                    if (dcadence >= 0) {
                        result902Data.cadence = cadence;
                    }

                }
                String.valueOf(datas.dataType);
                String.valueOf(datas.deviceId);
            }

            cadenceResult = result902Data;
            recordCache.put(datas.deviceId + "" + datas.deviceType, datas);


        } else if (hubMessage instanceof SpeedMessage) {
            SpeedMessage datas = (SpeedMessage) hubMessage;
            HubMessage oldData = (HubMessage) recordCache.get(datas.deviceId + "" + datas.deviceType);
            SpeedResult902 result902Data = new SpeedResult902(datas);

            // Mirrors the bike branch with wheel values only. Cadence is never set here, and
            // unlike the bike and cadence branches no cycle count is copied into the result.
            if (oldData instanceof SpeedMessage) {
                HashMap<String, String> oldParamsMap = new HashMap<String, String>();
                long curTimestamps = System.currentTimeMillis() / 1000;
                oldParamsMap.put("timestamps", curTimestamps + "");
                oldParamsMap.put("wheelCount", datas.wheelCount + "");
                oldParamsMap.put("wheelTime", datas.wheelTime + "");
                HashMap<String, String> retMap = calculator.calculate(oldParamsMap, "" + datas.deviceId,
                        datas.wheelCircumference / 100.0);


                // Scaled by 3.6 and dropped if negative, as in the bike branch.
                if (retMap.get("speed") != null) {
                    double speed = Double.valueOf(retMap.get("speed")) * 3.6;
                    if (speed >= 0) {
                        result902Data.speed = speed;
                    }

                }
                String.valueOf(datas.dataType);
                String.valueOf(datas.deviceId);
            }

            speedResult = result902Data;
            recordCache.put(datas.deviceId + "" + datas.deviceType, datas);


        } else if (hubMessage instanceof SkipMessage) {
            SkipMessage datas = (SkipMessage) hubMessage;
            // Unlike the other device branches, the key here is the device id alone, without the
            // device type.
            HubMessage oldData = (HubMessage) recordCache.get(datas.deviceId + "");
            SkipResult902 result902Data = new SkipResult902(datas);
            // skipCircleNum takes the raw cumulative skip count from the frame.
            result902Data.skipCircleNum = datas.skipCount;
            // The first frame from a device has nothing to compare against, so it is cached and
            // returned with the speed the constructor set.
            if (oldData instanceof SkipMessage) {
                SkipMessage oldMessage = (SkipMessage) oldData;
                int cusTiming = datas.skipTime - oldMessage.skipTime;
                // A frame whose timer equals the cached one yields no result. skipResult stays
                // null, convertResult returns null, and the cache keeps the earlier frame.
                if (cusTiming == 0) {
                    result902Data = null;
                } else {
                    // The skip time is taken to wrap around at the 16-bit limit; a negative
                    // difference is brought back into range by adding 65536. For example, an old
                    // time of 65000 and a new time of 500 give -64500, then 1036.
                    if (cusTiming < 0) {
                        cusTiming = cusTiming + 65536;
                    }
                    // The count difference gets no wrap adjustment like the timer. A count lower
                    // than the cached one therefore gives a negative rate, which the check below
                    // clamps to 0.
                    int cusSkipCount = datas.skipCount - oldMessage.skipCount;
                    // The timer is read as counting 1/1024 second ticks, so the rate is skips per
                    // second. For example, 3 skips over 1024 ticks give 3.0, and 5 skips over 1036
                    // ticks give about 4.94, stored as 4.9 after rounding.
                    double speed = cusSkipCount * 1.0 * 1024 / cusTiming;
                    // new BigDecimal(double) keeps the exact binary value of the rate, and
                    // setScale with ROUND_HALF_UP keeps one decimal place, so 3.0 stays 3.0 and
                    // 2.46 becomes 2.5.
                    BigDecimal bigDecimal = new BigDecimal(speed);
                    bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                    speed = bigDecimal.doubleValue();
                    if (speed < 0) {
                        speed = 0;
                    }
                    result902Data.speed = speed;
                    // The cache moves forward only when the timer has changed, so the next frame
                    // is measured against this one.
                    recordCache.put(datas.deviceId + "", datas);
                }
            } else {
                recordCache.put(datas.deviceId + "", datas);
            }
            skipResult = result902Data;


        } else if (hubMessage instanceof HeartRateMessage) {
            // Heart rate messages are wrapped with no derived values. The filtering cache is
            // updated after the type checks.
            HeartRateMessage datas = (HeartRateMessage) hubMessage;
            heartRateResult = new HeartRateResult902(datas);
        } else if (hubMessage instanceof AntSetMessage) {
            // This branch and every later one except FEC only pass the message to its result
            // constructor. None of them touches recordCache.
            AntSetMessage datas = (AntSetMessage) hubMessage;
            antSetResult = new AntSetResult902(datas);

        } else if (hubMessage instanceof BleBroadcastMessage) {
            BleBroadcastMessage bleBroadcastMessage = (BleBroadcastMessage) hubMessage;
            BleBroadcastResult902 result902Data = new BleBroadcastResult902(bleBroadcastMessage);
            bleBroadcastResult = result902Data;
        } else if (hubMessage instanceof HeartBeatMessage) {
            HeartBeatMessage heartBeatMessage = (HeartBeatMessage) hubMessage;
            HeartBeatResult902 result902Data = new HeartBeatResult902(heartBeatMessage);
            heartBeatResult = result902Data;
        } else if (hubMessage instanceof WifiSetMessage) {
            WifiSetMessage wifiSetMessage = (WifiSetMessage) hubMessage;
            WifiSetResult902 result902Data = new WifiSetResult902(wifiSetMessage);
            wifiSetResult = result902Data;
        } else if (hubMessage instanceof WifiSetResultMessage) {
            WifiSetResultMessage wifiSetResultMessage = (WifiSetResultMessage) hubMessage;
            WifiSetResultResult902 result902 = new WifiSetResultResult902(wifiSetResultMessage);
            wifiSetResultResult = result902;
        } else if (hubMessage instanceof WifiScanMessage) {
            WifiScanMessage wifiScanMessage = (WifiScanMessage) hubMessage;
            WifiScanResult902 result902Data = new WifiScanResult902(wifiScanMessage);
            wifiScanResult = result902Data;
        } else if (hubMessage instanceof AckMessage) {
            AckMessage ackMessage = (AckMessage) hubMessage;
            AckResult902 result902Data = new AckResult902(ackMessage);
            ackResult = result902Data;
        } else if (hubMessage instanceof FecMessage) {
            FecMessage fecMessage = (FecMessage) hubMessage;
            // FEC frames go through the static buildFecResult, which can also be called without a
            // parser instance.
            FecResult902 result902Data = buildFecResult(fecMessage);
            fecResult = result902Data;
        } else if (hubMessage instanceof ThirdAntMessage) {
            ThirdAntMessage thirdAntMessage = (ThirdAntMessage) hubMessage;
            ThirdAntResult902 result902Data = new ThirdAntResult902(thirdAntMessage);
            thirdAntResult = result902Data;
        } else if (hubMessage instanceof AntSetOverMessage) {
            AntSetOverMessage antSetOverMessage = (AntSetOverMessage) hubMessage;
            AntSetOverResult902 result902Data = new AntSetOverResult902(antSetOverMessage);
            antSetOverResult = result902Data;
        } else if (hubMessage instanceof BleConnectedMessage) {
            BleConnectedMessage datas = (BleConnectedMessage) hubMessage;
            BleConnectedResult902 result902Data = new BleConnectedResult902(datas);
            // Bluetooth connection results are held in the general Result902 local rather than in
            // a typed local of their own.
            result904Data = result902Data;
        } else if (hubMessage instanceof BleSetResultMessage) {
            BleSetResultMessage datas = (BleSetResultMessage) hubMessage;
            BleSetResultResult902 result902Data = new BleSetResultResult902(datas);
            bleSetResultResult = result902Data;
        } else if (hubMessage instanceof BleDataMessage) {
            BleDataMessage datas = (BleDataMessage) hubMessage;
            BleDataResult902 result902Data = new BleDataResult902(datas);
            bleDataResult = result902Data;
        } else if (hubMessage instanceof HubWorkReportMessage) {
            HubWorkReportMessage hubWorkReportMessage = (HubWorkReportMessage) hubMessage;
            HubWorkReportResult902 hubWorkReportResult902 = new HubWorkReportResult902(hubWorkReportMessage);
            hubWorkReportResult = hubWorkReportResult902;
        }


        /**
         * 心率数据转换
         * */
        HashMap<String, String> map = null;
        // result has no initializer. The if/else on bikeResult below assigns it on every path,
        // which lets the compiler accept the final return.
        Result902 result;
        if (heartRateResult != null) {
            map = new HashMap<String, String>();
            map.put("deviceNumber", heartRateResult.deviceId + "");
            map.put("dataType", heartRateResult.dataType + "");
            map.put("heartRate", heartRateResult.heartRate + "");
            final String KEY = "heartrate";
            // heartRateCache is static, so every parser instance shares this filter. Its key is
            // the text heartrate followed by the device id.
            HeartRateResult902 result902 = (HeartRateResult902) heartRateCache.get(KEY + heartRateResult.deviceId);

            // markTime is stamped on every new heart rate result, whether or not it replaces the
            // cached one.
            heartRateResult.markTime = System.currentTimeMillis();

            // A cached entry is replaced only by a frame with a strictly higher rssi: a cached -70
            // gives way to -60 but not to another -70 or to -80. A device's first frame is stored
            // without a check. Either way the method returns the new frame, not the cached one.
            if (result902 != null) {
                if (heartRateResult.rssi > result902.rssi) {
                    heartRateCache.put(KEY + heartRateResult.deviceId, heartRateResult);
                }

            } else {
                heartRateCache.put(KEY + heartRateResult.deviceId, heartRateResult);
            }
        }

        /**
         * 速度，踏频数据转换
         * */
        if (bikeResult != null) {
            map = new HashMap<String, String>();
            map.put("deviceNumber", bikeResult.deviceId + "");
            map.put("dataType", bikeResult.dataType + "");
            map.put("cadence", bikeResult.cadence + "");
            map.put("speed", bikeResult.speed + "");
            map.put("bikeCicleNum", bikeResult.bikeCycleNum + "");
            result = bikeResult;
        } else {
            // Without a bike result, result falls back to the heart rate result, which is null for
            // every other message type until a later block overwrites it. An unmatched message or
            // an unchanged skip timer reaches the return this way as null.
            result = heartRateResult;
        }

        /**
         * 踏频数据转换
         * */
        if (cadenceResult != null) {
            map = new HashMap<String, String>();
            map.put("deviceNumber", cadenceResult.deviceId + "");
            map.put("dataType", cadenceResult.dataType + "");
            map.put("cadence", cadenceResult.cadence + "");
            map.put("bikeCicleNum", cadenceResult.bikeCycleNum + "");
            // Only one typed local is non-null per call, so each later assignment to result just
            // selects that message's result and no block overrides another.
            result = cadenceResult;
        }

        /**
         * 速度数据转换
         * */
        if (speedResult != null) {
            map = new HashMap<String, String>();
            map.put("deviceNumber", speedResult.deviceId + "");
            map.put("dataType", speedResult.dataType + "");
            map.put("speed", speedResult.speed + "");
            result = speedResult;
        }

        /**
         * 跳绳数据转换
         * */
        if (skipResult != null) {
            map = new HashMap<String, String>();
            map.put("deviceNumber", skipResult.deviceId + "");
            map.put("dataType", skipResult.dataType + "");
            map.put("speed", skipResult.speed + "");
            map.put("skipCicleNum", skipResult.skipCircleNum + "");
            result = skipResult;
        }

        /**
         * ANT无线模块
         * */
        if (antSetResult != null) {
            map = new HashMap<String, String>();
            map.put("errCode", antSetResult.errCode + "");
            map.put("deviceId", antSetResult.deviceId + "");
            map.put("hubId", antSetResult.hubId + "");
            map.put("deviceType", antSetResult.deviceType + "");
            // The LogRecorder instance is created on first use if it is still null. Entries are
            // appended to the static LogRecorder.logs list, each prefixed with a formatted time.
            if (LogRecorder.instance == null) {
                LogRecorder.instance = new LogRecorder();
            }
            // An errCode of 0 is logged as a successful setting and any other value as a failed
            // one.
            LogRecorder.logs.add(DateUtils.getFormatTime() + " 【结果】 HubId为 "
                    + antSetResult.hubId + " ，的 deviceId：" + antSetResult.deviceId
                    + "设置结果：" + (antSetResult.errCode == 0 ? "设置成功!" : "设置失败!"));
            result = antSetResult;
        }

        /**
         * 心率广播数据转换
         * */
        if (bleBroadcastResult != null) {
            map = new HashMap<String, String>();
            map.put("bleMac", bleBroadcastResult.bleMac + "");
            map.put("uuid", bleBroadcastResult.uuid + "");
            map.put("bleName", bleBroadcastResult.bleName + "");
            map.put("deviceId", bleBroadcastResult.deviceId + "");
            // The broadcast's bleOptionalField is stored under the heartRate key.
            map.put("heartRate", bleBroadcastResult.bleOptionalField + "");
            result = bleBroadcastResult;
        }

        /**
         * 心跳数据转换
         *
         * */
        if (heartBeatResult != null) {
            map = new HashMap<String, String>();
            map.put("hubId", heartBeatResult.hubId + "");
            map.put("hubMac", heartBeatResult.hubMac + "");
            map.put("version", heartBeatResult.version + "");
            map.put("hubPower", heartBeatResult.hubPower + "");
            map.put("sendFrequency", heartBeatResult.sendFrequency + "");
            map.put("hubDataSource", heartBeatResult.hubDataSource + "");
            map.put("hubRemarksLen", heartBeatResult.hubRemarksLen + "");

            // A null remarks array is stored as an empty string. Otherwise the bytes are rendered
            // as text by HexUtil.bytesToHexString.
            byte[] hubRemarksBytes = heartBeatResult.hubRemarksBytes;
            if (hubRemarksBytes == null) {
                map.put("hubRemarks", "");
            } else {
                map.put("hubRemarks", HexUtil.bytesToHexString(hubRemarksBytes));
            }

            String limitBleName = heartBeatResult.limitBleName;
            // Names and UUIDs that StringUtil.isEmpty reports as empty are stored as an empty
            // string. Otherwise the value is stored as it is.
            if (StringUtil.isEmpty(limitBleName)) {
                map.put("limitBleName", "");
            } else {
                map.put("limitBleName", limitBleName);
            }

            String limitUUID = heartBeatResult.limitUUID;
            if (StringUtil.isEmpty(limitUUID)) {
                map.put("limitUUID", "");
            } else {
                map.put("limitUUID", limitUUID);
            }

            // The rssi key takes the rssi2 field.
            map.put("rssi", heartBeatResult.rssi2 + "");
            map.put("networkSign", heartBeatResult.networkSign + "");
            map.put("ip", heartBeatResult.ip + "");
            map.put("port", heartBeatResult.port + "");
            map.put("softwareInfo", heartBeatResult.softwareInfo);
            map.put("hardwareInfo", heartBeatResult.hardwareInfo);
            String.valueOf(heartBeatResult.hubId);
            result = heartBeatResult;
        }

        /**
         * wifi模块设置数据转换
         * */
        if (wifiSetResult != null) {
            map = new HashMap<String, String>();
            map.put("hubId", wifiSetResult.hubId + "");
            map.put("hubMac", wifiSetResult.hubMac + "");
            map.put("softwareInfo", wifiSetResult.softwareInfo);
            map.put("hardwareInfo", wifiSetResult.hardwareInfo);
            map.put("hubPower", wifiSetResult.hubPower + "");
            map.put("wifiRemarks", wifiSetResult.wifiRemarks + "");
            String.valueOf(wifiSetResult.hubId);
            result = wifiSetResult;
        }

        /**
         * wifi模块设置结果信息数据转换
         * */
        if (wifiSetResultResult != null) {
            map = new HashMap<String, String>();
            map.put("hubId", wifiSetResultResult.hubId + "");
            map.put("hubMac", wifiSetResultResult.hubMac + "");
            map.put("wifiSetResult", wifiSetResultResult.wifiSetResult + "");
            String.valueOf(wifiSetResultResult.hubId);
            result = wifiSetResultResult;
        }


        /**
         * wifi扫描的wifi信息实体
         * */
        if (wifiScanResult != null) {
            // Wifi scan results are returned as built, with no map and no log line.
            result = wifiScanResult;
        }

        /**
         * fec数据包
         * */
        if (fecResult != null) {
            map = new HashMap<String, String>();
            map.put("hubId", fecResult.hubId + "");
            map.put("hubMac", fecResult.hubMac + "");
            map.put("deviceId", fecResult.deviceId + "");
            map.put("deviceType", fecResult.deviceType + "");
            map.put("transType", fecResult.transType + "");
            map.put("heartRate", fecResult.heartRate + "");
            map.put("fecSpeed", fecResult.fecSpeed + "");
            map.put("fecMetabolism", fecResult.fecMetabolism + "");
            // doubleValue is called on calorieBurn and on fecEnergy, so both must be non-null or
            // this throws NullPointerException. fecEnergy is stored under the fecCalorie key.
            map.put("calorieBurn", fecResult.calorieBurn.doubleValue() + "");
            map.put("fecCalorie", fecResult.fecEnergy.doubleValue() + "");
            map.put("fecCadence", fecResult.fecCadence + "");
            map.put("fecSumPower", fecResult.fecSumPower + "");
            map.put("fecInstantPower", fecResult.fecInstantPower + "");
            result = fecResult;
        }

        /**
         * ANT第三方协议信息
         * */
        if (thirdAntResult != null) {
            map = new HashMap<String, String>();
            map.put("hubId", thirdAntResult.hubId + "");
            map.put("hubMac", thirdAntResult.hubMac + "");
            map.put("deviceId", thirdAntResult.deviceId + "");
            map.put("deviceType", thirdAntResult.deviceType + "");
            map.put("transType", thirdAntResult.transType + "");
            // thirdAntData is turned into text by string concatenation, so the stored text depends
            // on its type's toString.
            map.put("antPageBytes", thirdAntResult.thirdAntData + "");
            result = thirdAntResult;
        }

        /***
         * ACK 应答包
         * */
        if (ackResult != null) {
            int ackSerialNumber = ackResult.ackSerialNumber;
            map = new HashMap<String, String>();
            map.put("ackPacketSerialNumber", ackSerialNumber + "");
            String.valueOf(ackResult.hubId);
            if (LogRecorder.instance == null) {
                LogRecorder.instance = new LogRecorder();
            }
            // The log line records the hub id and the serial number of the packet that was
            // acknowledged.
            LogRecorder.logs.add(DateUtils.getFormatTime() +
                    " 【发送】hubId为"
                    + ackResult.hubId + " 的设置数据包下发已收到应答包 ，包序号为：" + ackSerialNumber);
            result = ackResult;
        }

        /***
         *  无线设置结束
         * */
        if (antSetOverResult != null) {
            map = new HashMap<String, String>();
            map.put("uploadStatus", antSetOverResult.uploadStatus + "");
            if (LogRecorder.instance == null) {
                LogRecorder.instance = new LogRecorder();
            }
            // Set-over frames log only the hub id. uploadStatus goes into the map but not into the
            // log line.
            LogRecorder.logs.add(DateUtils.getFormatTime() + " 【结束】hubId为" + antSetOverResult.hubId
                    + " 的设置数据包下发已收到设置结束包");

            String.valueOf(antSetOverResult.hubId);
            result = antSetOverResult;
        }
        /***
         *  蓝牙设置结果
         * */
        if (bleSetResultResult != null) {
            // Bluetooth set-result, data and connection results are returned as built, with no map
            // and no log line.
            result = bleSetResultResult;
        }
        /***
         *  蓝牙数据上传
         * */
        if (bleDataResult != null) {
            result = bleDataResult;
        }
        /***
         *  蓝牙连接
         * */
        if (result904Data != null) {
            result = result904Data;
        }
        /***
         *  hub工作状态上报
         * */
        if (hubWorkReportResult != null) {
            // 16 is only the initial capacity of the map.
            map = new HashMap<String, String>(16);
            map.put("temperature", hubWorkReportResult.temperature + "");
            map.put("humidity", hubWorkReportResult.humidity + "");
            map.put("armbandCount", hubWorkReportResult.armbandCount + "");
            map.put("workTime", hubWorkReportResult.workTime + "");
            map.put("reportSumCount", hubWorkReportResult.reportSumCount + "");
            map.put("unReportSumTime", hubWorkReportResult.unReportSumTime + "");
            result = hubWorkReportResult;
        }

        // Returns the one result chosen above, or null when no typed result was produced.
        return result;

    }

    /**
     * 功能介绍
     * 封装fec返回的实体内容
     *
     * @param fecMessage
     * @return Fec实体
     */
    public static FecResult902 buildFecResult(FecMessage fecMessage) {
        // Wraps the message in a FecResult902 and returns it. The method is static and uses no
        // instance field, so it never reads or writes recordCache.
        FecResult902 fecResult = new FecResult902(fecMessage);


        String.valueOf(fecMessage.dataType);
        String.valueOf(fecMessage.deviceId);

        return fecResult;
    }


}
