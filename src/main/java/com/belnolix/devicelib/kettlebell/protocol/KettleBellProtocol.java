/*
 * Gates app-to-device commands and tracks the device's capabilities from its incoming data.
 * onDeviceData first passes data to the superclass. A transport version report (cmdid 5, key 1)
 * triggers requestInitialInfo when autoRequestEnabled is set, and that method asks for the
 * supported types and then the last sync time. The device's support reply (cmdid 3, key 1) is
 * stored in deviceSupport and sets supportReceived. Until then, sendAppCommand blocks every
 * command except a few handshake ones. After that, it rejects reminder and push commands whose
 * support flags are zero.
 */
package com.belnolix.devicelib.kettlebell.protocol;

import android.util.Log;

import com.belnolix.devicelib.base.protocol.CommonProtocol;
import com.belnolix.devicelib.base.protocol.entity.DeviceSupportEntity;
import com.belnolix.devicelib.utils.LogUtils;

/**
 * 协议层
 */
public class KettleBellProtocol extends CommonProtocol {
    private static final String TAG = "KettleBellProtocol";

    /**
     * Stays null until the device answers cmdid 3, key 1; while it is null, sendAppCommand runs no
     * capability checks.
     */
    public DeviceSupportEntity deviceSupport = null;
    /**
     * Set once support data arrives and never cleared in this class, so readiness lasts for the
     * object's lifetime.
     */
    public boolean supportReceived = false;
    /**
     * When true, a transport version report starts the initial info requests by itself.
     */
    public boolean autoRequestEnabled = true;

    /**
     * 发送APP端相关控制指令
     */
    public final void sendAppCommand(int cmdid, int key, Object objects) {
        LogUtils.warn(TAG, "APP--->DEV:", "应用层:      cmdid==" + cmdid + "  Key==" + key);
        // Starts as blocked until support data has arrived. Without the exemptions below,
        // requestInitialInfo's own requests would be refused. For example, cmdid 1, key 2 sent
        // before support arrives keeps this true, only logs a warning and sends nothing.
        boolean threeConnect = !supportReceived;
        /***   仅仅连接成功，手环上传支持类型时间，可以往手环下发数据 **/
        if (cmdid == 1) {
            // cmdid 1 keys 17 and 18 may go out before support data arrives.
            if (key == 18)
                threeConnect = false;
            if (key == 17)
                threeConnect = false;
        } else if (cmdid == 3) {
            // cmdid 3 keys 1 and 2 are exactly the two requests that requestInitialInfo sends.
            if (key == 2) {
                threeConnect = false;
            }
            if (key == 1) {
                threeConnect = false;
            }
        }else if(cmdid == 5){
            // Every cmdid 5 command is exempt from the readiness gate, whatever its key.
            threeConnect = false;
        }
        if (threeConnect) {
            LogUtils.warn(TAG, "数据传输", "设备通信未准备就绪，无法下发数据");
        } else {
            boolean notSupport = false;
            // With no support data yet, for example on an exempt handshake command, no capability
            // check applies.
            if (deviceSupport != null){
                switch (cmdid) {
                    case 1:
                        /**     设备提醒      */
                        if (key == 2) {
                            // A zero flag means unsupported; for example, alarmRemind of 0 rejects
                            // cmdid 1, key 2.
                            if (deviceSupport.remindSupport.alarmRemind == 0) {
                                Log.e(TAG, "设备不支持闹钟提醒，设置无效");
                                notSupport = true;
                            }
                        }
                        if (key == 3) {
                            // Key 3 is rejected only when both flags are zero; if either
                            // drink-water or sitting reminders are supported, it passes.
                            if (deviceSupport.remindSupport.drinkWaterRemind == 0 && deviceSupport.remindSupport.sitRemind == 0){
                                Log.e(TAG, "设备不支持喝水提醒和久坐，设置无效");
                                notSupport = true;
                            }
                        }
                        if (key == 5) {
                            if (deviceSupport.remindSupport.alarmDisplay == 0){
                                Log.e(TAG, "设备不支持闹钟信息展示，设置无效");
                                notSupport = true;
                            }
                        }
                        if (key == 6) {
                            if (deviceSupport.remindSupport.sitRemind == 0){
                                Log.e(TAG, "设备不支持久坐提醒，设置无效");
                                notSupport = true;
                            }
                        }
                        if (key == 7) {
                            if (deviceSupport.remindSupport.drinkWaterRemind == 0){
                                Log.e(TAG, "设备不支持喝水提醒，设置无效");
                                notSupport = true;
                            }
                        }
                        break;
                    case 2:
                        /**   APP推送消息    */
                        if (key == 1) {
                            // The same both-zero rule applies: phone reminder or incoming-call
                            // reminder support alone is enough.
                            if (deviceSupport.remindSupport.phoneRemind == 0 && deviceSupport.remindSupport.incomingCallRemind == 0){
                                Log.e(TAG, "设备不支持电话或来电提醒，下发无效");
                                notSupport = true;
                            }
                        }
                        if (key == 2){
                            if (deviceSupport.remindSupport.androidMessage == 0){
                                Log.e(TAG, "设备不支持Android消息显示，下发无效");
                                notSupport = true;
                            }
                        }
                        break;
                    // Other command ids have no capability checks.
                    default:
                }
            }
            // A rejected command only logs a warning; the caller gets no return value or exception
            // saying it was refused.
            if (notSupport){
                LogUtils.warn(TAG, "数据传输", "设备不支持");
            }else {
                throw null;
            }
        }
    }

    /**
     * 设备数据
     *
     * @param cmdid   命令字
     * @param Key     命令码
     * @param objects
     */
    @Override
    public final void onDeviceData(int cmdid, int Key, Object objects) {
        // The superclass sees every message before the local handling below.
        super.onDeviceData(cmdid, Key, objects);
        switch (cmdid){
            case 5:
                /*** 传输协议 ***/
                if (Key==1){
                    // The payload must be an Integer; a null payload fails on unboxing before
                    // anything is logged.
                    int version = (int)objects;
                    LogUtils.debug(TAG, "数据交互过程", "设备上传传输层版本号==" +version);
                    if (autoRequestEnabled){
                        // These requests use cmdid 3, which is exempt from the gate, so they go
                        // out before supportReceived is set.
                        requestInitialInfo();
                    }
                }
                break;
            case 3:
                if (Key==1){
                    /****     设备支持类型       */
                    deviceSupport = (DeviceSupportEntity)objects;
                    supportReceived = true;
                }
                break;

            default:
        }
    }

    /**
     * Asks for the supported types first and the last sync time second; both commands pass the
     * readiness gate even before support data exists.
     */
    public final void requestInitialInfo() {
        /***  APP下令手环上传支持类型   **/
        LogUtils.info(TAG, "数据交互过程", "APP获取设备支持类型");
        sendAppCommand(3, 1, null);
        /***  APP下令手环上传上次同步的时间   ***/
        LogUtils.info(TAG, "数据交互过程", "APP获取上次同步是时间");
        LogUtils.info(TAG, "连接", "APP获取上次同步是时间" );
        sendAppCommand(3, 2, null);
    }
}
