/*
 * Routes parsed hub data by level and type. At level 3, type 1 logs supported types and type 2
 * carries the last sync UTC as a Long. Level 4, type 255 logs a parsed history model, and level 5
 * carries an integer unit version. Levels -1 and 8 share one branch, and all other levels are
 * ignored.
 */
package com.belnolix.devicelib.hubconfig.api;

import com.belnolix.devicelib.base.api.Manager;
import com.belnolix.devicelib.base.protocol.entity.NrtDataTypeModel;
import com.belnolix.devicelib.utils.LogUtils;

/**
 * 该类为Hub配置产物数据处理中心。
 */
public class HubConfigManager extends Manager {
    private static final String TAG = "HubConfigManager";

    public HubConfigManager() {
        throw null;
    }

    @Override
    public final void onDataReceived(int level, int type, Object message) {
        switch (level) {
            case -1:
            case 8:
                throw null;
            case 3:
                if (type == 1) {
                    LogUtils.info(TAG, "API数据", "设备上传支持类型==" + message.toString());
                } else if (type == 2) {
                    // The message has to be a boxed Long for this cast to succeed.
                    long time = (long) message;
                    LogUtils.info(TAG, "API数据", "设备上传上次同步UTC ==" + time);
                    LogUtils.warn(TAG, "连接", "可以往设备下发数据，，，上次同步UTC==" + time);

                    throw null;
                }
                break;
            case 4://历史数据
                if (type == 255) {
                    // History messages that are not an NrtDataTypeModel are silently ignored.
                    if (message instanceof NrtDataTypeModel) {
                        NrtDataTypeModel nrtDataTypeModel = (NrtDataTypeModel) message;
                        LogUtils.info(TAG, "API数据", "解析好的历史数据  " + nrtDataTypeModel.toString());
                    }
                }
                break;
            case 5:
                int unitVersion;
                // Non-Integer level-5 messages skip the version handling.
                if (message instanceof Integer) {
                    unitVersion = ((Integer) message).intValue();
                    throw null;
                }
                break;
        }
    }
}
