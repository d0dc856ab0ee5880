/*
 * Filters one scan-result intent on a worker thread, builds a QNBleDevice from its advertisement
 * and hands it to the main looper. run reads the ScanResult from the extra_device_appear extra and
 * returns early for any of these: scanning is off; the broadcast type is unknown and the name is
 * not QN-HS; the model check fails; the name is filtered or not allowed; or a type 124/125
 * broadcast names another peer. For a result that passes, run fills the device fields from the
 * broadcast type and the bytes of the first manufacturer-data entry. It then finds any cached
 * device with the same MAC and posts a DeviceDispatchTask to receiver.mainHandler.
 */
package app.device.scan;

import app.device.core.info.DeviceInfoManager;
import app.device.core.info.DeviceTypeUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.constant.BleConst;
import com.dravanex.scale.model.WspOTAInfo;
import com.dravanex.scale.utils.ConvertUtils;
import com.dravanex.scale.utils.MacUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.qn.device.bean.FileData;
import com.qn.device.constant.QNDisplayModuleType;
import com.qn.device.constant.QNInfoConst;
import com.qn.device.out.QNBleDevice;

import java.util.Arrays;
import java.util.Iterator;

class DeviceAppearTask implements Runnable {

    /**
     * The intent that DeviceReceiver got for action_device_appear; run reads only its scan-result
     * extra.
     */
    public final Intent intent;
    /**
     * Owning receiver; run reads its scanning flag, devices cache, config and mainHandler, and
     * DeviceDispatchTask reaches the listener through this field.
     */
    public final DeviceReceiver receiver;

    /**
     * Built by DeviceReceiver.onReceive for each appear intent and executed on
     * ScanThreadPool.executor, so run never runs on the main thread.
     */
    public DeviceAppearTask(DeviceReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Results arriving after a stop or fail intent has cleared scanning are dropped here,
        // before any parsing.
        if (!receiver.scanning) return;

        ScanResult result = intent.getParcelableExtra("extra_device_appear");
        // A missing extra ends the task with only a log line, and nothing is cached or dispatched.
        if (result == null) {
            QNLogUtils.log("DeviceReceiver", "mDeviceReceiver--scanResult==null");
            return;
        }

        // The device is created up front, but its fields are filled only after every filter below
        // has passed.
        QNBleDevice device = new QNBleDevice();

        //未知广播类型且不是特殊秤时，只保留身高一体机
        if (ScaleBleUtils.getBroadcastType(result) == -1 && !DeviceTypeUtils.isSpecialScale(result)) {
            // getBroadcastType returns -1 for an unrecognised advertisement; such a result goes on
            // only when its name is exactly QN-HS, and a null name counts as not matching.
            boolean isHeightScale = result.getDeviceName() != null && result.getDeviceName().equals("QN-HS");
            if (isHeightScale) {
                QNLogUtils.log("QNScaleUtils", "设备为身高一体机");
            }
            if (!isHeightScale) {
                return;
            }
        }
        //=>过滤
        String bleName = result.getDeviceName();
        // The internal model from the advertisement, compared below against the c field of each
        // ModelsBean.
        String type = ScaleBleUtils.getInternalModel(result);
        boolean isQNDev = QNInfoConst.a.contains(bleName);
        // connectOtherMode 1 lets every model through the model check; any other value requires
        // the model to appear in DeviceInfoManager.models.
        boolean isExpand = DeviceInfoManager.connectOtherMode == 1;
        boolean isContainsType = false;
        //查看设备信息表中是否包含此内部型号
        Iterator iterator = DeviceInfoManager.models.iterator();
        // A linear scan that stops at the first ModelsBean whose c equals the model; an empty
        // models list leaves isContainsType false.
        while (iterator.hasNext()) {
            FileData.ModelsBean modelBean = (FileData.ModelsBean) iterator.next();
            if (modelBean.c.equals(type)) {
                isContainsType = true;
                break;
            }
        }
        QNLogUtils.log("QNScaleUtils", "isQNDev：" + isQNDev + ",canConnectOther:" + isExpand + ",isContainModel=" + isContainsType + "，defaultModel:" + type);
        boolean isAllowed;
        if (isExpand) {
            QNLogUtils.log("QNScaleUtils", "能连接其他设备");
            isAllowed = true;
        } else if (!isContainsType) {
            QNLogUtils.log("QNScaleUtils", "不能连接其他设备，且扫描的设备内部型号不包含在设备信息表中：" + result.getMac() + ";defaultModel:" + type);
            isAllowed = false;
        } else {
            isAllowed = true;
        }
        // Example: with connectOtherMode 0 and a model absent from the table, isAllowed is false
        // and the result is dropped here.
        if (!isAllowed) {
            return;
        }
        //名称为SEB-Scale，或型号在过滤列表中且名称为QN-Scale的设备需要过滤
        boolean isFiltered = false;
        // SEB-Scale is rejected whatever its model; QN-Scale is rejected only when its model is in
        // BleConst.FILTERED_MODELS, so a QN-Scale with any other model passes.
        if ("SEB-Scale".equals(result.getDeviceName())) {
            isFiltered = true;
        } else if (Arrays.asList(BleConst.FILTERED_MODELS).contains(ScaleBleUtils.getInternalModel(result)) && "QN-Scale".equals(result.getDeviceName())) {
            isFiltered = true;
        }
        if (isFiltered) {
            QNLogUtils.log("DeviceReceiver", "SEB设备，需要过滤，不回调当前连接设备");
            return;
        }
        // 可连接蓝牙名列表不为空且设备不在其中，则退出
        if (DeviceInfoManager.bleNames.size() > 0 && !DeviceInfoManager.bleNames.contains(result.getDeviceName())) {
            QNLogUtils.log("DeviceReceiver", "设备不在可连接的蓝牙名列表中 " + result.getMac());
            return;
        }
        //判断是否为一对一广播，如果连接了，则不回调设备；
        boolean isConnected = false;
        // Types 124 and 125 carry three peer-address bytes at fixed offsets in reverse order; they
        // are joined high byte first and compared with the last three octets of the local MAC.
        int connectType = ScaleBleUtils.getBroadcastType(result);
        if (connectType == 124) {
            byte[] scanRecord = result.scanRecord.bytes;
            if (scanRecord.length > 21) {
                // Example: if the local MAC ends 11:22:33, then strMac is 332211, and record bytes
                // 19, 20 and 21 equal to 0x11, 0x22 and 0x33 format to the same 332211, so the
                // scale counts as not connected.
                String mac = String.format("%02X%02X%02X", scanRecord[21], scanRecord[20], scanRecord[19]);
                String str[] = MacUtils.getLocalMacAddress().split(":");
                String strMac = str[5] + str[4] + str[3];
                // FFFFFF counts as no peer, and a value equal to this phone also passes; any other
                // value marks the scale as connected and the result is dropped.
                if (!mac.equals("FFFFFF") && !mac.equals(strMac)) {
                    isConnected = true;
                }
            } else {
                // A record of 21 bytes or fewer cannot hold the peer bytes, so isConnected stays
                // false and the result goes on.
                QNLogUtils.log("ScaleBleUtils", "广播秤广播异常，无法获取是否已连接");
            }
        } else if (connectType == 125) {
            byte[] scanRecord = result.scanRecord.bytes;
            // Type 125 reads the peer bytes from offsets 16 to 18 instead, so the length check is
            // against 19 rather than 21.
            if (scanRecord.length > 19) {
                String mac = String.format("%02X%02X%02X", scanRecord[18], scanRecord[17], scanRecord[16]);
                String str[] = MacUtils.getLocalMacAddress().split(":");
                String strMac = str[5] + str[4] + str[3];
                if (!mac.equals("FFFFFF") && !mac.equals(strMac)) {
                    isConnected = true;
                }
            } else {
                QNLogUtils.log("ScaleBleUtils", "厨房秤广播异常，无法获取是否已连接");
            }
        }
        if (isConnected) {
            QNLogUtils.log("DeviceReceiver", "mDeviceReceiver一对一广播秤已被连接，不回调当前连接设备");
            return;
        }
        //=>设置设备的属性
        device.a = result.getMac();
        // Special scales get the fixed model string 0334 in place of the advertised one; this
        // value is stored in s and used for the name lookup and the category lookup below.
        String model;
        if (DeviceTypeUtils.isSpecialScale(result)) {
            model = "0334";
        } else {
            model = ScaleBleUtils.getInternalModel(result);
        }
        device.s = model;
        //根据型号获取到设备的名称
        device.b = DeviceInfoManager.getModelInfo(model).name;

        // The name comes from the Bluetooth device and falls back to the name parsed from the scan
        // record when that is null.
        String name = result.device.getName();
        if (name == null) {
            name = result.scanRecord.deviceName;
        }
        device.x = name;
        device.y = result.rssi;

        // H is false only when the first manufacturer-data entry exists, is longer than 3 bytes
        // and has byte 3 equal to 1; a null, empty or short entry gives true.
        SparseArray<byte[]> manufacturerData = result.scanRecord.manufacturerData;
        if (manufacturerData != null && manufacturerData.size() > 0 &&
                manufacturerData.valueAt(0) != null &&
                manufacturerData.valueAt(0).length > 3 &&
                manufacturerData.valueAt(0)[3] == 1
        ) {
            device.H = false;
        } else {
            device.H = true;
        }

        // f0 comes from the model info of s, which for special scales is already the 0334
        // override.
        device.f0 = DeviceInfoManager.getModelInfo(device.s).category;
        //根据广播类型设置设备属性
        final int broadcastType = ScaleBleUtils.getBroadcastType(result);
        // The raw broadcast type is kept in g0; DeviceDispatchTask later checks g0 == 101 for
        // kitchen scales.
        device.g0 = broadcastType;
        // j0 groups the types: 120, 121 and 124 map to 120, while 123 and 101 map to 130, the two
        // values that DeviceDispatchTask routes to separate branches; P differs within each pair.
        if (broadcastType == 120) {
            device.j0 = 120;
            device.L = false;
            device.P = false;
        } else if (broadcastType == 121) {
            device.j0 = 120;
            device.L = false;
            device.P = true;
        } else if (broadcastType == 123) {
            device.j0 = 130;
            device.L = false;
            device.P = false;
        } else if (broadcastType == 101) {
            device.j0 = 130;
            device.L = false;
            device.P = true;
        } else if (broadcastType == 124) {
            // Type 124 also sets M, which keeps it out of the broadcast-data branch in
            // DeviceDispatchTask even though its j0 is 120.
            device.j0 = 120;
            device.M = true;
            device.L = false;
            device.P = true;
        } else {
            // This is the manufacturer-data array, the same one tested for H above; every branch
            // below reads its entry at index 0.
            SparseArray<byte[]> serviceData = result.scanRecord.manufacturerData;
            if (broadcastType == 131 ||
                    broadcastType == 132 ||
                    broadcastType == 133) {
                // Types 131 to 133 share one layout; each block below checks the broadcast type
                // against these three values again and uses its own length check.
                device.j0 = 140;
                device.L = true;
                device.P = true;
                //为0时使用默认值8
                device.Q = ScaleBleUtils.d(result) == 0 ? 8 : ScaleBleUtils.d(result);

                int scaleType = ScaleBleUtils.getBroadcastType(result);
                byte registerUserCount = 0;
                if (scaleType == 131 ||
                        scaleType == 132 ||
                        scaleType == 133) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    // Service-data byte 3 is read only when present; a shorter entry leaves the
                    // count at 0.
                    if (serviceDataValue.length > 3) {
                        QNLogUtils.log("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(serviceDataValue) + ",已注册数为：" + serviceDataValue[3]);
                        registerUserCount = serviceDataValue[3];
                    }
                }
                device.R = registerUserCount;

                // Feature bits come from two bytes: in byte 8, bit 2 sets a0, bit 3 sets i0 (type
                // 131 only) and bit 4 sets S; in byte 18, bit 1 sets X, bit 2 sets Y, bit 3 sets Z
                // and bit 4 sets c0.
                boolean protocolSupport = false;
                // Only type 131 reads the protocol bit; for 132 and 133 i0 stays false.
                if (ScaleBleUtils.getBroadcastType(result) == 131) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    if (serviceDataValue.length > 8) {
                        // Example: byte 8 equal to 0x18 (binary 00011000) gives 1 for bit 3 here
                        // and for bit 4 read below for S, but 0 for bit 2, so a0 stays false.
                        int wspProtocolExt = serviceDataValue[8] >> 3 & 1;
                        if (wspProtocolExt == 1) {
                            protocolSupport = true;
                        } else {
                            protocolSupport = false;
                        }
                        QNLogUtils.log("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(serviceDataValue) + ",是否支持bow协议：" + protocolSupport);
                    } else {
                        protocolSupport = false;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持bow协议");
                    }
                }
                device.i0 = protocolSupport;

                boolean wspIsSupportEightPolar = false;
                int scaleType1 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType1 == 131 ||
                        scaleType1 == 132 ||
                        scaleType1 == 133) {
                    //判断是否支持八电极
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("wsp广播为：")));
                    if (serviceDataValue.length > 8) {
                        int wspIsEightPolar = serviceDataValue[8] >> 4 & 1;
                        if (wspIsEightPolar == 1) {
                            wspIsSupportEightPolar = true;
                        } else {
                            wspIsSupportEightPolar = false;
                        }
                    } else {
                        wspIsSupportEightPolar = false;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持八电极");
                    }
                }
                device.S = wspIsSupportEightPolar;

                boolean wspHttps = false;
                int scaleType2 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType2 == 131 ||
                        scaleType2 == 132 ||
                        scaleType2 == 133) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    if (serviceDataValue.length > 18) {
                        // Example: byte 18 equal to 0x06 gives 1 for bit 1, so X is true, and 1
                        // for bit 2 in the next block, so Y is true; bits 3 and 4 are 0.
                        int isHttps = (serviceDataValue[18] >> 1) & 0x01;
                        QNLogUtils.log("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(serviceDataValue) + " 是否支持https：" + isHttps);
                        wspHttps = isHttps == 1;
                    } else {
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持https");
                        wspHttps = false;
                    }
                }
                device.X = wspHttps;

                boolean isSupportDeviceRead = false;
                int scaleType4 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType4 == 131 ||
                        scaleType4 == 132 ||
                        scaleType4 == 133) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    if (serviceDataValue.length > 18) {
                        int isDeviceRead = (serviceDataValue[18] >> 2) & 0x01;
                        QNLogUtils.log("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(serviceDataValue) + " 是否支持设备信息读取：" + isDeviceRead);
                        isSupportDeviceRead = isDeviceRead == 1;
                    } else {
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持设备信息读取");
                        isSupportDeviceRead = false;
                    }
                }
                device.Y = isSupportDeviceRead;

                boolean isSnRead = false;
                int scaleType5 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType5 == 131 ||
                        scaleType5 == 132 ||
                        scaleType5 == 133) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("wsp广播为：")));
                    if (serviceDataValue.length > 18) {
                        int isSnFlag = serviceDataValue[18] >> 3 & 1;
                        if (isSnFlag == 1) {
                            isSnRead = true;
                        } else {
                            isSnRead = false;
                        }
                    } else {
                        isSnRead = false;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取wsp秤是否支持读取SN码");
                    }
                }
                device.Z = isSnRead;

                boolean wspIsSupportAntiWriteWeight = false;
                int scaleType6 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType6 == 131 ||
                        scaleType6 == 132 ||
                        scaleType6 == 133) {
                    //判断是否支持反写体重
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("wsp广播为：")));
                    if (serviceDataValue.length > 8) {
                        int wspIsWriteWeight = serviceDataValue[8] >> 2 & 1;
                        if (wspIsWriteWeight == 1) {
                            wspIsSupportAntiWriteWeight = true;
                        } else {
                            wspIsSupportAntiWriteWeight = false;
                        }
                    } else {
                        wspIsSupportAntiWriteWeight = false;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持反写体重");
                    }
                }
                device.a0 = wspIsSupportAntiWriteWeight;

                boolean wspIsVisitorSmooth = false;
                int scaleType7 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType7 == 131 ||
                        scaleType7 == 132 ||
                        scaleType7 == 133) {
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("wsp广播为：")));
                    if (serviceDataValue.length > 18) {
                        //是否支持访客阻抗平滑
                        int isVisitorSmooth = serviceDataValue[18] >> 4 & 0x01;
                        wspIsVisitorSmooth = isVisitorSmooth == 1;
                    } else {
                        wspIsVisitorSmooth = false;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取wsp秤是否支持访客阻抗平滑");
                    }
                }
                device.c0 = wspIsVisitorSmooth;

                WspOTAInfo wspOTAInfo = null;
                int scaleType8 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType8 == 131 ||
                        scaleType8 == 132 ||
                        scaleType8 == 133) {//wsp协议的秤
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("isWspSupportOTA wsp广播为：")));
                    if (serviceDataValue.length > 16) {
                        //是否支持OTA
                        int flag = 0xff & serviceDataValue[7];
                        if (flag == 1) {
                            wspOTAInfo = new WspOTAInfo();
                            // Soft version combines bytes 15 and 16 as a big-endian value:
                            // bytes 0x01, 0x2A give 0x012A.
                            int soft = ((0xff & serviceDataValue[15]) << 8) + (0xff & serviceDataValue[16]);
                            // Hardware version is byte 5 and product type is byte 6, each masked
                            // to the range 0 to 255.
                            int hard = 0xff & serviceDataValue[5];
                            int productType = 0xff & serviceDataValue[6];
                            wspOTAInfo.softwareVersion = soft;
                            wspOTAInfo.model = ScaleBleUtils.getInternalModel(result);
                            wspOTAInfo.hardwareVersion = hard;
                            wspOTAInfo.productType = productType;
                            wspOTAInfo.mac = result.getMac();
                        } else {
                            wspOTAInfo = null;
                            QNLogUtils.log("ScaleBleUtils", "wsp协议双模称 不 支持OTA");
                        }
                    } else {
                        wspOTAInfo = null;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取wsp协议双模称是否支持OTA");
                    }

                }

                if (wspOTAInfo != null) {
                    device.T = true;
                }
                // T depends on the first pass only; wspOTAInfo is then reset and rebuilt without
                // the byte 7 check, so U, V and W are filled whenever the entry is longer than 16
                // bytes.
                wspOTAInfo = null;
                int scaleType9 = ScaleBleUtils.getBroadcastType(result);
                if (scaleType9 == 131 ||
                        scaleType9 == 132 ||
                        scaleType9 == 133) {//wsp协议的秤
                    wspOTAInfo = new WspOTAInfo();
                    byte[] serviceDataValue = serviceData.valueAt(0);
                    QNLogUtils.log("ScaleBleUtils", ComposeUtils.appendBytesAsString(serviceDataValue, new StringBuilder("wsp广播为：")));
                    if (serviceDataValue.length > 16) {
                        int soft = ((0xff & serviceDataValue[15]) << 8) + (0xff & serviceDataValue[16]);
                        int hard = 0xff & serviceDataValue[5];
                        int productType = 0xff & serviceDataValue[6];
                        wspOTAInfo.softwareVersion = soft;
                        wspOTAInfo.model = ScaleBleUtils.getInternalModel(result);
                        wspOTAInfo.hardwareVersion = hard;
                        wspOTAInfo.productType = productType;
                        wspOTAInfo.mac = result.getMac();
                    } else {
                        wspOTAInfo = null;
                        QNLogUtils.log("ScaleBleUtils", "wsp秤广播异常，无法获取OTA信息");
                    }
                }

                if (wspOTAInfo != null) {
                    device.U = wspOTAInfo.hardwareVersion;
                    device.V = wspOTAInfo.softwareVersion;
                    device.W = wspOTAInfo.productType;
                }
            } else if (!TextUtils.isEmpty(device.x) && device.x.equals("QN-HS")) {
                // A device named QN-HS gets j0 160, and s is replaced by its first two
                // manufacturer-data bytes in hex (0x12, 0x34 give 1234), or 0000 if the entry is
                // missing or has 11 bytes or fewer. b and f0 keep the values looked up from the
                // earlier model.
                device.j0 = 160;
                byte[] serviceDataValue = null;
                if (serviceData != null && serviceData.size() > 0
                        && (serviceDataValue = serviceData.valueAt(0)) != null
                        && serviceDataValue.length > 11) {
                    device.s = String.format("%02X%02X", serviceDataValue[0],
                            serviceDataValue[1]);
                } else {
                    device.s = "0000";
                }
                device.L = true;
                device.P = false;
            } else if (broadcastType == 127) {
                // Type 127 gets j0 100 with S set to true.
                device.j0 = 100;
                device.L = false;
                device.P = true;
                device.S = true;
            } else if (broadcastType == 128 ||
                    broadcastType == 129 ||
                    broadcastType == 134) {
                // Types 128, 129 and 134 get j0 140 like the 131 to 133 group, but L is false;
                // only 134 also sets S and c0 to true.
                device.j0 = 140;
                device.L = false;
                device.P = true;
                if (broadcastType == 134) {
                    device.S = true;
                    device.c0 = true;
                }
                //设备支持显示模块
                if (ScaleBleUtils.hasDisplayModule(result)) {
                    device.d0 = QNDisplayModuleType.SIMPLE;
                }
                //广播数据第15字节的bit1
                int scaleType3 = ScaleBleUtils.getBroadcastType(result);
                byte[] serviceDataValue;
                boolean isBitSet;
                // e0 is bit 1 of byte 15 of the first manufacturer-data entry; a missing array or
                // entry, or one of 15 bytes or fewer, gives false. Byte 15 equal to 0x02 gives
                // true.
                if ((scaleType3 == 128 || scaleType3 == 134 || scaleType3 == 129)
                        && serviceData != null && serviceData.size() > 0
                        && (serviceDataValue = serviceData.valueAt(0)) != null
                        && serviceDataValue.length > 15
                        && (serviceDataValue[15] >> 1 & 1) == 1) {
                    isBitSet = true;
                } else {
                    isBitSet = false;
                }
                device.e0 = isBitSet;
            } else {
                // Every other type ends up here with j0 100; L is true only for 130, and h0
                // records whether the result is a special scale.
                device.j0 = 100;
                device.L = broadcastType == 130;
                device.P = true;
                device.h0 = DeviceTypeUtils.isSpecialScale(result);
            }
        }

        // index stays -1 when no cached device has the same a value; DeviceDispatchTask stores and
        // reports the device through d only in that case.
        int index = -1;
        //查找已缓存的相同设备的下标
        for (int i = 0; i < receiver.devices.size(); i++) {
            QNBleDevice item = receiver.devices.get(i);
            // Matching uses the MAC string in a, so repeat advertisements from one scale resolve
            // to the first cached entry.
            if (item.a.equals(device.a)) {
                index = i;
                break;
            }
        }
        QNLogUtils.log("DeviceReceiver", ComposeUtils.concat("mDeviceReceiver--index ", index));
        // A null config stops the task after all parsing, so nothing is cached or dispatched.
        if (receiver.config == null) {
            QNLogUtils.log("DeviceReceiver", "mDeviceReceiver--mQNConfig==null");
            return;
        }
        // Cache writes and listener calls happen in DeviceDispatchTask on the main looper; this
        // worker thread only reads the cache.
        receiver.mainHandler.post(new DeviceDispatchTask(this, device, result, index));
    }
}
