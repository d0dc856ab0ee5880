/*
 * Runs on the main looper and routes one parsed device by its j0 value. For j0 120 without M, it
 * decodes broadcast data, copies the offline contain type into the shared ConfigHolder config and
 * calls listener a, then continues to the cache step. For j0 130, it builds a kitchen-scale
 * record, calls listener e and returns before the cache step. When index is -1, the device is
 * appended to receiver.devices and passed to listener d; otherwise only a log line remains.
 */
package app.device.scan;

import app.device.core.config.ConfigHolder;
import app.device.core.info.DeviceInfoManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNBleKitchenDevice;
import com.qn.device.out.QNConfig;

import java.util.concurrent.CopyOnWriteArrayList;

class DeviceDispatchTask implements Runnable {
    /**
     * Gives access to the receiver, and through it to the listener and the devices cache.
     */
    public final DeviceAppearTask appearTask;
    public final QNBleDevice device;
    public final ScanResult result;
    /**
     * The position of a cached device with the same a, or -1 when DeviceAppearTask found none.
     */
    public final int index;

    public DeviceDispatchTask(DeviceAppearTask appearTask, QNBleDevice device, ScanResult result, int index) {
        this.appearTask = appearTask;
        this.device = device;
        this.result = result;
        this.index = index;
    }

    @Override
    public void run() {
        QNLogUtils.log("DeviceReceiver", "mDeviceReceiver--getDeviceType " + device.j0);
        QNLogUtils.log("DeviceReceiver", "mQNConfig.isAllowDuplicates false");
        QNLogUtils.log("DeviceReceiver", "mQNConfig.isOnlyScreenOn() false");

        QNLogUtils.log("DeviceReceiver", "mDeviceReceiver is null ? " + (appearTask.receiver.listener == null));
        if (appearTask.receiver.listener != null) {
            QNLogUtils.log("DeviceReceiver", "mDeviceReceiver hashcode " + System.identityHashCode(appearTask.receiver.listener));
        }
        //校对体脂广播数据
        if (device.j0 == 120 && !device.M) {
            QNBleBroadcastDevice broadcastDevice = new QNBleBroadcastDevice();
            byte[] scanRecord = result.scanRecord.bytes;
            int broadcastType = ScaleBleUtils.getBroadcastType(result);
            // a(result, ...) gets false for type 120 and true for 121 or 124; for any other type
            // it is not called.
            if (broadcastType == 120) {
                broadcastDevice.a(result, false);
            } else if (broadcastType == 121 || broadcastType == 124) {
                broadcastDevice.a(result, true);
            }
            // decode may return null, in which case no offline fields are set, but listener a is
            // still called below.
            BaseBroadcastData baseBroadcastData = BaseBroadcastData.decode(broadcastType, scanRecord);
            if (baseBroadcastData != null) {
                boolean checkOfflineDataFull = baseBroadcastData.offlineDataFull;
                int mOfflineDataAContainType = baseBroadcastData.offlineDataContainType;
                int containType;
                // Contain types 1 to 4 become 0 to 3, and any other value also becomes 0, so 0 can
                // mean either type 1 or an unrecognised type.
                if (mOfflineDataAContainType == 1) {
                    containType = 0;
                } else if (mOfflineDataAContainType == 2) {
                    containType = 1;
                } else if (mOfflineDataAContainType == 3) {
                    containType = 2;
                } else if (mOfflineDataAContainType == 4) {
                    containType = 3;
                } else {
                    containType = 0;
                }
                broadcastDevice.L = containType;
                // Writes this value into the shared configuration, keeping its other settings.
                QNConfig config = ConfigHolder.getInstance().config;
                config.b = broadcastDevice.L;
                ConfigHolder.getInstance().config = config;
                broadcastDevice.M = baseBroadcastData.a;
                // Q, R and P are set from the decoded data only when offline data is full;
                // otherwise P is false and Q and R are not assigned here.
                if (checkOfflineDataFull) {
                    broadcastDevice.Q = baseBroadcastData.b;
                    broadcastDevice.R = baseBroadcastData.s;
                    broadcastDevice.P = true;
                } else {
                    broadcastDevice.P = false;
                }
            }
            appearTask.receiver.listener.a();
            //厨房称广播数据
        } else if (device.j0 == 130) {
            // A kitchen device with broadcast type 101 skips the decode and keeps its offline
            // fields unset; any other is decoded with type 123, whatever its own type.
            boolean isUserInfoRead = device.g0 == 101;
            QNBleKitchenDevice kitchenDevice = new QNBleKitchenDevice();
            kitchenDevice.Q = isUserInfoRead;
            byte[] scanRecord;
            scanRecord = result.scanRecord.bytes;
            kitchenDevice.a = result.getMac();
            kitchenDevice.s = ScaleBleUtils.getInternalModel(result);
            kitchenDevice.b = DeviceInfoManager.getModelInfo(kitchenDevice.s).name;
            kitchenDevice.x = result.rssi;
            if (!isUserInfoRead) {
                BaseBroadcastData baseBroadcastData = BaseBroadcastData.decode(123, scanRecord);
                if (baseBroadcastData != null) {
                    int mOfflineDataBContainType1 = baseBroadcastData.offlineDataContainType;
                    int finalContainType;
                    // Kitchen contain types 1 to 5 map to 10 to 14; any other value maps to 0.
                    if (mOfflineDataBContainType1 == 1) {
                        finalContainType = 10;
                    } else if (mOfflineDataBContainType1 == 2) {
                        finalContainType = 11;
                    } else if (mOfflineDataBContainType1 == 3) {
                        finalContainType = 12;
                    } else if (mOfflineDataBContainType1 == 4) {
                        finalContainType = 13;
                    } else if (mOfflineDataBContainType1 == 5) {
                        finalContainType = 14;
                    } else {
                        finalContainType = 0;
                    }
                    kitchenDevice.y = finalContainType;
                    kitchenDevice.H = baseBroadcastData.a;
                    kitchenDevice.M = baseBroadcastData.S;
                    kitchenDevice.L = baseBroadcastData.Q;
                    kitchenDevice.P = baseBroadcastData.T;
                }
            }

            // The return keeps kitchen scales out of receiver.devices and away from listener d.
            appearTask.receiver.listener.e();
            return;
        }

        // Only a device without a cached match is stored and reported, so repeat advertisements
        // from one MAC reach d once until the cache is cleared.
        if (index == -1) {//去重
            CopyOnWriteArrayList<QNBleDevice> devices = appearTask.receiver.devices;
            try {
                if (index > -1 && devices.size() > index) {
                    devices.set(index, device);
                } else {
                    devices.add(device);
                }
            } catch (Exception exception) {
                QNLogUtils.log("DeviceReceiver", "存储扫描设备信息出错 " + exception);
            }
            QNLogUtils.log("DeviceReceiver", "mDeviceListener.onDeviceDiscover " + 4);
            appearTask.receiver.listener.d(device);
        }
        QNLogUtils.log("DeviceReceiver", "扫描到的设备：" + device.a + "--" + device.x);
    }
}
