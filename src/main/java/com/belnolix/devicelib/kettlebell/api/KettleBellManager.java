/*
 * Handles device-to-app events by command id and key. Support-type reports are logged, history
 * records arrive as an NrtDataTypeModel, and a transport version arrives as an Integer. When the
 * device reports its last sync UTC, the code logs it and sends an UploadCtrlSwitch with key 1
 * through sendCommand(1, 4, …). It then reads the local time zone offset and the current epoch
 * time, both in seconds.
 */
package com.belnolix.devicelib.kettlebell.api;

import com.belnolix.devicelib.FitBleKit;
import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.Array;
import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.utils.LogUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 函数API协议（事件传输）
 * 事件传输文档：设备--->APP
 * 向管理类push数据接口
 * onDeviceMessage(int cmdid, int key, Object objects)；
 */
public class KettleBellManager extends Manager {
    private static final String TAG = "KettleBellManager";

    public KettleBellManager() {
        throw null;
    }

    /**
     * 处理设备数据
     *
     * @param cmdid
     * @param Key
     * @param objects
     */
    @Override
    public final void onDeviceMessage(int cmdid, int Key, Object objects) {
        // Only cmdid 3, 4 and 5 are handled; any other id falls out of the switch with no effect.
        switch (cmdid){
            case 3:
                if (Key==1){
                    /***  手镯版本上传APP支持数据  **/
                    LogUtils.info(TAG, "API数据", "手环上传支持类型=="+ objects.toString());
                }else if (Key==2){
                    /***   手镯返回的近期UTC时间戳    ****/
                    long utc = (long)objects;
                    // The payload must be a boxed Long, or the cast above throws; a null payload
                    // fails on unboxing.
                    LogUtils.info(TAG, "API数据", "手环上传上次同步UTC ==" + utc);
                    /****   可以开启同步功能        **/
                    LogUtils.warn(TAG, "连接", "可以往设备下发数据，，，上次同步UTC==" +utc);

                    /** APP下发实体数据到设备 **/
                    Array.UploadCtrlSwitch uploadCtrlSwitch = new Array.UploadCtrlSwitch();
                    // Key 1 on the switch entity is sent as cmdid 1, key 4, once the last sync
                    // time is known.
                    uploadCtrlSwitch.key = 1;
                    sendCommand(1, 4, uploadCtrlSwitch);
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    // ZONE_OFFSET is the raw offset in milliseconds, without daylight saving; for
                    // UTC+8 it is 28800000, which becomes 28800 seconds.
                    int offset = (int) (cal.get(Calendar.ZONE_OFFSET) / 1000);
                    // Epoch milliseconds are cut to whole seconds, so 1000000000999 ms becomes
                    // 1000000000.
                    long utc1 = cal.getTimeInMillis() / 1000;
                    FitBleKit.getInstance();
                    throw null;
                }
                break;
            case 4:
                // A null or differently typed payload under key 0xFF skips the history branch.
                if (Key==0xFF && objects instanceof NrtDataTypeModel){
                    NrtDataTypeModel entity = (NrtDataTypeModel)objects;
                    LogUtils.info(TAG, "API数据", "解析好的历史数据  " + entity.toString());
                    throw null;
                }
                break;
            case 5:
                /** 传输协议层的数据类型 **/
                if (objects instanceof Integer){
                    int version = (int)objects;
                }
                break;
        }
    }
}
