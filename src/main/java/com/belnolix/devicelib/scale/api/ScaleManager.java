/*
 * Receives parsed scale events by command id and key, and logs them. cmdid 6 covers new-protocol
 * stable data and history lists. cmdid 1002 carries parsed history, body fat, stable weight,
 * device info, device time and the user list. cmdid 1003 reports successful sync of time, user
 * info, unit and a specified user. Each key implies one payload type, which is cast directly with
 * no check.
 */
package com.belnolix.devicelib.scale.api;

import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.ScaleStableData;
import com.belnolix.devicelib.scale.protocol.entity.BHistoryDataInfo;
import com.belnolix.devicelib.scale.protocol.entity.BUserFatInfo;
import com.belnolix.devicelib.scale.protocol.entity.BUserInfo;
import com.belnolix.devicelib.scale.protocol.entity.ScaleInfo;
import com.belnolix.devicelib.scale.protocol.entity.Time;
import com.belnolix.devicelib.utils.LogUtils;

import java.util.List;

public class ScaleManager extends Manager {
    private static final String TAG = "ScaleManager";

    public ScaleManager() {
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
        // Any command id other than 6, 1002 and 1003 is ignored.
        switch (cmdid){
            case 6:
                if (Key==1) {
                    // The cast matters only for the log text; a payload of another type throws,
                    // while null prints as "null".
                    LogUtils.debug(TAG, "API数据", "新协议秤上传的稳定数据==" + (ScaleStableData)objects);
                }else if (Key==3){
                    boolean isFinalData = objects instanceof Float;
                }else if(Key==2){
                    // The unchecked cast to a list passes for null, but calling toString on it
                    // then throws.
                    LogUtils.debug(TAG, "API数据", "新协议秤上传的历史数据==" + ((List<BHistoryDataInfo>)objects).toString());
                }
                break;
            case 1002:
                if (Key==7){
                    BHistoryDataInfo historyDataInfo = (BHistoryDataInfo)objects;
                    // A null payload passes the cast, but objects.toString() then throws.
                    LogUtils.info(TAG, "API数据", "解析好的历史数据==" + objects.toString());
                }else if (Key==3){
                    BUserFatInfo userFatInfo = (BUserFatInfo)objects;
                    LogUtils.info(TAG, "API数据", "解析好的脂肪数据==" + objects.toString());
                }else if (Key==2){
                    // Stable weight arrives as a Float; a null payload is logged as "null".
                    Float stableData = (Float)objects;
                    LogUtils.info(TAG, "API数据", "解析好的稳定体重==" + stableData);
                }else if (Key==4){
                    ScaleInfo scaleInfo = (ScaleInfo)objects;
                    LogUtils.info(TAG, "API数据", "解析好的设备信息==" + objects.toString() +"-------");
                }else if (Key==6){
                    // Device time arrives as an Integer and is wrapped in Time only to build the
                    // log text.
                    Integer time = (Integer)objects;
                    LogUtils.info(TAG, "API数据", "设备时间"+ new Time(time).toString()+"-------");
                }else if (Key==5){
                    List<BUserInfo> listUserInfo = (List<BUserInfo>)objects;
                    LogUtils.info(TAG, "API数据", "解析好的用户信息==" + objects.toString());
                    // An empty list skips the block; only the first user in the list is used.
                    if (listUserInfo!=null&&listUserInfo.size()>0){
                        BUserInfo userInfo = (BUserInfo)listUserInfo.get(0);
                        getProtocol();
                        throw null;
                    }

                }
                break;
            case 1003:
                // Each success key is logged; keys other than 1, 2, 3 and 5 do nothing.
                if (Key==1){
                    /***   同步时间成功    ***/
                    LogUtils.info(TAG, "API数据", "同步时间成功");
                    throw null;
                }else if (Key==2){
                    LogUtils.info(TAG, "API数据", "同步用戶信息成功");
                    throw null;
                }else if (Key==3){
                    LogUtils.info(TAG, "API数据", "同步单位成功");
                    throw null;
                }else if (Key==5){
                    /***指定用户下发成功****/
                    LogUtils.info(TAG, "API数据", "指定用户信息成功");
                    throw null;
                }
                break;
            default:
        }
    }
}
